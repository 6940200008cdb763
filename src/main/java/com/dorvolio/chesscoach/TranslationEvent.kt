/*
 * Translation results, each tagged with the game screen mode it belongs to.
 * TranslationEventProcessorImplementation turns FinishedProcessingPhraseSaid and Linkify into
 * matching JS game events and passes ReceivedSayTranslatedAndLinkifiedAction to doSay. It turns
 * TranslationError into an error shown on the state, and sets that screen's hint request state to
 * NONE.
 */
package com.dorvolio.chesscoach

sealed class TranslationEvent {
    /**
     * Every subtype must carry a mode, because the processor uses it to pick which screen each
     * result or error applies to.
     */
    abstract val gameScreenMode: GameScreenMode

    data class ReceivedSayTranslatedAndLinkifiedAction(
        override val gameScreenMode: GameScreenMode,
        val id: Int,
        val originalPlainText: String,
        val translatedLinkifiedText: String,
        val locale: TranslationLocale,
        val triggeredByUIEvent: UserInterfaceEventType?,
    ) : TranslationEvent()

    data class FinishedProcessingPhraseSaid(
        override val gameScreenMode: GameScreenMode,
        val id: Int,
    ) : TranslationEvent()

    data class Linkify(
        override val gameScreenMode: GameScreenMode,
        val id: Int,
        val locale: TranslationLocale,
        val originalPlainText: String,
        val translatedPlainText: String,
        val triggeredByUIEvent: UserInterfaceEventType?,
    ) : TranslationEvent()

    data class TranslationError(
        override val gameScreenMode: GameScreenMode,
    ) : TranslationEvent()
}
