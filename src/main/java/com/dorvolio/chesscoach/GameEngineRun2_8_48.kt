/*
 * Interrupts the given speech engine by calling interrupt with true.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.speech.SpeechEngine

internal object GameEngineRun2_8_48: (SpeechEngine) -> Unit {
    override fun invoke(it: SpeechEngine) {
        it.interrupt(true)
    }
}
