/*
 * A stateless function object that calls interrupt(true) on whatever speech engine it is given.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.speech.SpeechEngine

internal object InterruptSpeechEngine : (SpeechEngine) -> Unit {
    override fun invoke(speechEngine: SpeechEngine) {
        speechEngine.interrupt(true)
    }
}
