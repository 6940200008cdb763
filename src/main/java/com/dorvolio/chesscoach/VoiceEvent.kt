/*
 * Sealed voice event type whose FinishedProcessingPhraseSpeech case carries a game screen mode and
 * an integer phrase id.
 */
package com.dorvolio.chesscoach

sealed class VoiceEvent {
    data class FinishedProcessingPhraseSpeech(
        val gameScreenMode: GameScreenMode,
        val id: Int,
    ) : VoiceEvent()
}
