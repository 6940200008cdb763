/*
 * Keeps an ordered list of TranslationPhrase objects and sends a backend request for each one that
 * needs translation. A phrase that needs none is marked done at once with its original text. Every
 * entry point ends with finishAndShowCompletePhrases: a new request, a backend reply, a restart
 * and wantToSay. That call lets ready phrases finish. A finishing phrase removes itself from the
 * list by id before the caller's callback runs. The list is the only state shared between requests
 * and replies.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import com.dorvolio.chesscoach.cloudFunctions.CloudApiResultJson
import com.dorvolio.chesscoach.voice.SafeArray

class TranslationGetFromBackendQueueImplementation(
    private val gameScreenMode: GameScreenMode,
    private val apiRequestManager: ApiRequestManager,
) : TranslationGetFromBackendQueue {

    private var phrases = SafeArray<TranslationPhrase>()

    private fun finishAndShowCompletePhrases() {
        // Keeps looping while some phrase's maybeComplete returns true, so a phrase that becomes
        // ready after an earlier one finishes is handled in the same call.
        while (phrases.first { it.maybeComplete() } != null) {
            continue
        }
    }

    private fun makeRequest(phrase: TranslationPhrase) {
        apiRequestManager.translate(
            text = phrase.originalPlainText,
            toLocale = phrase.targetLocale.value,
            uiElementId = phrase.gameScreen.idForBackend,
        ) { result: Result<CloudApiResultJson> ->
            if (result.isSuccess) {
                // Success hands the backend message to the phrase as its text.
                phrase.translationDone(result.getOrThrow().message)
            }
            if (result.isFailure) {
                // Failure hands null to the phrase, which the phrase contract treats as an error.
                phrase.translationDone(null)
            }
            finishAndShowCompletePhrases()
        }
    }

    private fun restartRequest(phrase: TranslationPhrase, withEnglishLanguage: Boolean) {
        if (withEnglishLanguage) {
            phrase.continueWithEnglishLanguage()
        } else {
            makeRequest(phrase)
            // Without English, the same request is sent again and the phrase is told it was
            // restarted.
            phrase.requestRestarted()
        }
    }

    override fun forceInterruptAndClearQueue() {
        phrases.clear { it.willRemoveFromQueueOrHaveToSay() }
    }

    override fun requestTranslationFromBackend(
        id: Int,
        originalPlainText: String,
        locale: TranslationLocale,
        settingsLocale: TranslationLocale,
        onCompleteSayingPhraseOrCouldNotSay: (String?, Boolean) -> Unit,
    ) {
        val phrase: TranslationPhrase = TranslationPhraseImplementation(
            id = id,
            gameScreen = gameScreenMode,
            originalPlainText = originalPlainText,
            originalLocale = settingsLocale,
            targetLocale = locale,
        ) { originalOrTranslatedPhrase, needsLinkification ->
            phrases.remove({ it.id == id }, {})
            onCompleteSayingPhraseOrCouldNotSay(originalOrTranslatedPhrase, needsLinkification)
        }
        if (phrase.isTranslationRequired) {
            makeRequest(phrase)
        } else {
            phrase.translationDone(originalPlainText)
        }
        // The phrase is appended only after its request is sent or it is marked done. The
        // completion check that follows lets an untranslated phrase finish at once if it is ready.
        phrases.append(phrase)
        finishAndShowCompletePhrases()
    }

    override fun restartRequests(withEnglishLanguage: Boolean) {
        phrases.iterate { restartRequest(it, withEnglishLanguage) }
        finishAndShowCompletePhrases()
    }

    override fun wantToSay(id: Int, onComplete: () -> Unit, onTranslationError: () -> Unit) {
        var found = false
        phrases.iterate { phrase ->
            if (phrase.wantToSay(id)) {
                phrase.setOnCompleteToContinueProcessingActionsQueue(onComplete)
                phrase.setOnTranslationError(onTranslationError)
                found = true
            }
        }
        // If no queued phrase accepts the id, onComplete runs at once so the caller's action queue
        // does not wait on a phrase that is not there.
        if (found.not()) {
            onComplete()
        }
        finishAndShowCompletePhrases()
    }
}
