/*
 * Contract for fetching spoken audio bytes, delivered to a suspending callback.
 */
package com.dorvolio.chesscoach.voice

fun interface VoiceGetFromBackend {

    fun makeRequest(
        voicePhrase: VoicePhrase,
        onCompleteBackendRequestWithSuccessOrError: suspend (ByteArray?) -> Unit
    )
}
