/*
 * Queue of phrases awaiting backend translation. A request is queued with a callback that receives
 * the text, or null on failure. wantToSay marks which phrase should be spoken, and a restart or
 * forced clear acts on the pending phrases.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.TranslationLocale

interface TranslationGetFromBackendQueue {

    fun forceInterruptAndClearQueue()

    fun requestTranslationFromBackend(
        id: Int,
        originalPlainText: String,
        locale: TranslationLocale,
        settingsLocale: TranslationLocale,
        onCompleteSayingPhraseOrCouldNotSay: (originalOrTranslatedPhrase: String?, needsLinkification: Boolean) -> Unit,
    )

    fun restartRequests(withEnglishLanguage: Boolean)

    fun wantToSay(
        id: Int,
        onComplete: () -> Unit,
        onTranslationError: () -> Unit,
    )
}
