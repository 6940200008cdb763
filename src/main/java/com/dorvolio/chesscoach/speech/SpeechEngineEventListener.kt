/*
 * Single callback through which a receiver is handed SpeechEngineEvent values.
 */
package com.dorvolio.chesscoach.speech

interface SpeechEngineEventListener {
    fun handleSpeechEngineEvent(event: SpeechEngineEvent)
}
