/*
 * Contract for fetching speech by phrase id, reporting each request through its onComplete,
 * marking ids as wanted, and clearing pending requests.
 */
package com.dorvolio.chesscoach.voice

import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.TranslationLocale

interface VoiceGetFromBackendQueue {
    fun requestSpeechFromBackend(
        id: Int,
        originalPlainText: String,
        targetLocale: TranslationLocale,
        coach: Coach,
        forceRequest: Boolean,
        onComplete: () -> Unit,
    )
    fun forceInterruptAndClearQueue(stop: Boolean)
    suspend fun wantToSay(id: Int)
}
