/*
 * Creates a TranslationManager bound to the sink that will receive its translation events.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.TranslationEvent

interface TranslationManagerFactory {
    fun initTranslation(
        eventsSink: (TranslationEvent) -> Unit,
    ): TranslationManager
}
