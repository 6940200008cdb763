/*
 * Describes one queued phrase through its lifecycle. It receives its translated text, or null,
 * through translationDone. After an error it can be switched to English or restarted. wantToSay
 * marks it as wanted and can attach completion and error callbacks. maybeComplete reports whether
 * it has finished.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.TranslationLocale

interface TranslationPhrase {

    val id: Int

    val originalPlainText: String

    val targetLocale: TranslationLocale

    val gameScreen: GameScreenMode

    val isTranslationRequired: Boolean

    fun continueWithEnglishLanguage()

    fun maybeComplete(): Boolean

    fun requestRestarted()

    fun setOnCompleteToContinueProcessingActionsQueue(onComplete: () -> Unit)

    fun setOnTranslationError(onTranslationError: () -> Unit)

    /**
     * @param text can be null if there was an error
     */
    fun translationDone(text: String?)

    fun wantToSay(id: Int): Boolean

    fun willRemoveFromQueueOrHaveToSay()
}
