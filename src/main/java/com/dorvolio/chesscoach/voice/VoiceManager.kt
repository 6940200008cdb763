/*
 * Gives out each game screen's voice and silences all speech.
 */
package com.dorvolio.chesscoach.voice

import com.dorvolio.chesscoach.GameScreenMode

interface VoiceManager {
    fun getVoiceFor(gameScreen: GameScreenMode): GameScreenVoice
    fun clearSpeechAndFadeOutVoice()
}
