/*
 * Holds one phrase's translation state and, once the phrase is both finished and asked for, hands
 * the result on through two callbacks in a fixed order. translationDone, or
 * continueWithEnglishLanguage with the original text, stores the result, with null meaning an
 * error. wantToSay with a matching id marks the phrase as wanted, and maybeComplete acts only when
 * that mark is set. In PLAY mode an error counts as completion, so the null result is delivered;
 * in other modes only a success completes, and an error goes once to callOnError instead.
 * requestRestarted clears an error so that a later result can complete the phrase.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.TranslationLocale

class TranslationPhraseImplementation(
    override val id: Int,
    private val gameScreenMode: GameScreenMode,
    override val originalPlainText: String,
    override val targetLocale: TranslationLocale,
    private val plainTextLocale: TranslationLocale,
    private val onCompleteSayingPhraseOrCouldNotSay: (translationResult: String?, isTranslationRequired: Boolean) -> Unit
) : TranslationPhrase {

    private var isCompleteWithError: Boolean = false
    private var isCompleteWithSuccess: Boolean = false

    private var wantToSayThis: Boolean = false
    private var wantToFireTranslationError: Boolean = false

    private var translationResult: String? = null

    private var callOnCompleteToContinueProcessingActionsQueue: (() -> Unit)? = null
    private var callOnError: (() -> Unit)? = null

    /**
     * Example: after translationDone(null) in PLAY mode this returns true; in any other mode the
     * same phrase stays incomplete until a non-null result arrives.
     */
    private fun isComplete(): Boolean {
        return if (gameScreenMode == GameScreenMode.PLAY) {
            isCompleteWithError || isCompleteWithSuccess
        } else {
            isCompleteWithSuccess
        }
    }

    /**
     * The flag is cleared before the callback, so maybeComplete fires the error only once per
     * failed result, while wantToSayThis stays set.
     */
    private fun willFireTranslationError() {
        wantToFireTranslationError = false
        callOnError?.invoke()
    }

    override fun continueWithEnglishLanguage() {
        translationDone(originalPlainText)
    }

    override val gameScreen get() = gameScreenMode

    /**
     * True whenever the plain text's locale differs from the target locale; the value is passed to
     * the completion callback.
     */
    override val isTranslationRequired: Boolean
        get() = targetLocale != plainTextLocale

    override fun maybeComplete(): Boolean {
        if (isComplete() && wantToSayThis) {
            // Cleared so that later calls return false, as the queue's loop needs.
            wantToSayThis = false
            willRemoveFromQueueOrHaveToSay()
            return true
        } else if (wantToFireTranslationError && wantToSayThis) {
            willFireTranslationError()
            return true
        }
        return false
    }

    override fun requestRestarted() {
        // Only a failed phrase is reset; a successful result stays complete.
        if (isCompleteWithError) {
            isCompleteWithError = false
            isCompleteWithSuccess = false
        }
    }

    override fun setOnCompleteToContinueProcessingActionsQueue(onComplete: () -> Unit) {
        callOnCompleteToContinueProcessingActionsQueue = onComplete
    }

    override fun setOnTranslationError(onTranslationError: () -> Unit) {
        callOnError = onTranslationError
    }

    override fun translationDone(translationResult: String?) {
        this.translationResult = translationResult
        // A null result marks an error and arms the error callback, and any string marks success.
        if (translationResult == null) {
            isCompleteWithError = true
            wantToFireTranslationError = true
        } else {
            isCompleteWithSuccess = true
        }
    }

    /**
     * A matching id sets the flag until the phrase completes. Other ids never clear it.
     */
    override fun wantToSay(id: Int): Boolean {
        val wantToSayThis: Boolean = this.id == id
        if (wantToSayThis) {
            this.wantToSayThis = true
        }
        return wantToSayThis
    }

    override fun willRemoveFromQueueOrHaveToSay() {
        // The owner's callback gets the stored result, which is null after an error, before the
        // queue is told to continue.
        onCompleteSayingPhraseOrCouldNotSay(translationResult, isTranslationRequired)
        callOnCompleteToContinueProcessingActionsQueue?.invoke()
    }
}
