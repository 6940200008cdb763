/*
 * Builds a VoiceManager in a given scope, sending coach events to a sink.
 */
package com.dorvolio.chesscoach.voice

import kotlinx.coroutines.CoroutineScope

interface VoiceManagerFactory {
    suspend fun initVoice(
        scope: CoroutineScope,
        eventsSink: (coach: Any) -> Unit,
    ): VoiceManager
}
