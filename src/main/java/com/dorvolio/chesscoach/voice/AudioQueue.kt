/*
 * Contract for a queue that plays voice phrases and can be interrupted and emptied.
 */
package com.dorvolio.chesscoach.voice

interface AudioQueue {
    suspend fun add(phrase: VoicePhrase)
    fun forceInterruptAndClearQueue(stop: Boolean)
}
