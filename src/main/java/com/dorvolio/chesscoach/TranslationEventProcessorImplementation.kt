/*
 * Applies a received translation event to AppState. Branches that only forward a JS game event
 * yield null, and the trailing elvis then returns the incoming state unchanged. The doSay and
 * error branches compute the new state themselves. localeUtils is passed only to
 * showTranslationError.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.locale.LocaleUtils

internal class TranslationEventProcessorImplementation(
    private val localeUtils: LocaleUtils,
) : TranslationEventProcessor {

    suspend override fun process(
        state: AppState,
        event: GameEvent.TranslationEventReceived,
        jsGameEventsSink: (CoachEngine.Event.JsGameEvent) -> Unit,
    ): AppState = when (event.translationEvent) {
        is TranslationEvent.FinishedProcessingPhraseSaid -> {
            jsGameEventsSink(
                CoachEngine.Event.JsGameEvent.FinishedProcessingPhraseTranslation(
                    gameScreen = event.translationEvent.gameScreenMode,
                    id = event.translationEvent.id,
                )
            )
            // Returning null makes the elvis at the end of the when return the original state, so
            // forwarding a JS event leaves the state untouched.
            null
        }
        is TranslationEvent.Linkify -> {
            // The fields map one to one onto the JS event, with gameScreenMode passed as
            // gameScreen.
            jsGameEventsSink(
                CoachEngine.Event.JsGameEvent.Linkify(
                    gameScreen = event.translationEvent.gameScreenMode,
                    id = event.translationEvent.id,
                    locale = event.translationEvent.locale,
                    originalPlainText = event.translationEvent.originalPlainText,
                    translatedPlainText = event.translationEvent.translatedPlainText,
                    triggeredByUIEvent = event.translationEvent.triggeredByUIEvent,
                )
            )
            null
        }
        is TranslationEvent.ReceivedSayTranslatedAndLinkifiedAction -> {
            doSay(
                state,
                event.translationEvent.gameScreenMode,
                event.translationEvent.id,
                event.translationEvent.originalPlainText,
                event.translationEvent.translatedLinkifiedText,
                jsGameEventsSink,
            )
        }
        is TranslationEvent.TranslationError -> {
            // The error path both shows the error and sets the hint request state for the same
            // screen mode to NONE. This leaves that screen's hint request state at NONE after a
            // failed translation.
            state.showTranslationError(event.translationEvent.gameScreenMode, localeUtils)
                .updateHintRequestState(
                    event.translationEvent.gameScreenMode,
                    HintRequestState.NONE,
                )
        }
    } ?: state
}
