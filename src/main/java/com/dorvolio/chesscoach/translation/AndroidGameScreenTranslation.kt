/*
 * Connects one game screen's translation calls to its own backend queue and turns each finished
 * phrase into a TranslationEvent for the events sink. handleReceivedSayAction queues the phrase.
 * The queue's callback then takes one of three paths: the error path, a Linkify event, or a
 * ready-to-show event. Saying, clearing and both error restarts are passed straight to the same
 * queue. That queue holds all pending-phrase state for this screen.
 */
package com.dorvolio.chesscoach.translation

import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.TranslationEvent
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.UserInterfaceEventType
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager

class AndroidGameScreenTranslation(
    private val gameScreenMode: GameScreenMode,
    private val eventsSink: (TranslationEvent) -> Unit,
    apiRequestManager: ApiRequestManager,
) : GameScreenTranslation {

    /**
     * Each instance builds its own queue, so phrases from different screens are never ordered
     * against each other.
     */
    private val translationGetFromBackendQueue: TranslationGetFromBackendQueue =
        TranslationGetFromBackendQueueImplementation(gameScreenMode, apiRequestManager)

    override fun handleClearChatAndChoices() {
        translationGetFromBackendQueue.forceInterruptAndClearQueue()
    }

    override fun handleReceivedSayAction(
        id: Int,
        originalPlainText: String,
        originalLinkifiedText: String,
        locale: TranslationLocale,
        settingsLocale: TranslationLocale,
        type: UserInterfaceEventType,
        onTranslationError: () -> Unit,
    ) {
        translationGetFromBackendQueue.requestTranslationFromBackend(
            id = id,
            originalPlainText = originalPlainText,
            locale = locale,
            settingsLocale = settingsLocale,
        ) { text, needsLinkification ->
            when (text) {
                // A null text means the translation failed. Only the PLAY screen gets a
                // FinishedProcessingPhraseSaid event; after that, the caller's error callback runs
                // on every screen.
                null -> {
                    if (gameScreenMode == GameScreenMode.PLAY) {
                        eventsSink(TranslationEvent.FinishedProcessingPhraseSaid(gameScreen = gameScreenMode, id))
                    }
                    onTranslationError()
                }
                else -> {
                    // When linkification is needed, the translated text goes out to be linkified.
                    // Otherwise the event carries the original plain and linkified texts as given.
                    if (needsLinkification) {
                        eventsSink(
                            TranslationEvent.Linkify(
                                gameScreen = gameScreenMode,
                                id = id,
                                locale = locale,
                                originalPlainText = originalPlainText,
                                translatedText = text,
                                type = type,
                            )
                        )
                    } else {
                        eventsSink(TranslationEvent.ReceivedSayTranslatedAndLinkifiedAction(
                            gameScreen = gameScreenMode,
                            id,
                            text = originalPlainText,
                            translatedAndLinkified = originalLinkifiedText,
                            locale = locale,
                            type = type,
                        ))
                    }
                }
            }
        }
    }

    override fun handleSayAction(
        id: Int,
        onComplete: () -> Unit,
        onTranslationError: () -> Unit,
    ) {
        translationGetFromBackendQueue.wantToSay(id, onComplete, onTranslationError)
    }

    override fun handleSwitchToEnglishOnError() {
        // Passing true asks the queue to continue pending phrases in English rather than sending
        // their requests again.
        translationGetFromBackendQueue.restartRequests(true)
    }

    override fun handleTryAgainOnError() {
        // Passing false sends each pending request to the backend again.
        translationGetFromBackendQueue.restartRequests(false)
    }
}
