/*
 * Defines the closed set of events one game-level consumer handles, from the initial load and UI
 * input to coach engine actions, speech, translation, purchases, remote config and authentication.
 * Cases bound to a screen carry a GameScreenMode, so a handler knows which screen each event
 * belongs to.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent
import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigEvent
import com.dorvolio.chesscoach.speech.PhraseData

/**
 * Because the class is sealed, its subclasses are known at compile time, so a when expression over
 * a GameEvent can be exhaustive and adding a case forces each such expression to handle it.
 */
sealed class GameEvent {
    object InitialStateLoaded : GameEvent()

    data class UiEventReceived(val uiEvent: UiEvent) : GameEvent()

    /**
     * Coach engine actions are split by their CoachEngine.Action subtype into separate cases; only
     * the chess engine and game action cases also record the screen mode.
     */
    data class CoachEngineGlobalActionReceived(val action: CoachEngine.Action.GlobalAction) : GameEvent()
    data class CoachEngineDataStoreActionReceived(val action: CoachEngine.Action.DataStoreAction) : GameEvent()
    data class CoachEngineAnalyticsActionReceived(val action: CoachEngine.Action.AnalyticsAction) : GameEvent()
    data class CoachEngineChessEngineActionReceived(val action: CoachEngine.Action.ChessEngineAction, val gameScreenMode: GameScreenMode) : GameEvent()
    data class CoachEngineGameActionReceived(val action: CoachEngine.Action.GameAction, val gameScreenMode: GameScreenMode) : GameEvent()

    data class ChoiceRequestPending(val gameScreenMode: GameScreenMode) : GameEvent()

    data class ReceivedSayAction(val gameScreenMode: GameScreenMode, val action: CoachEngine.Action.GameAction.Say) : GameEvent()
    data class ReceivedSayTranslatedAndLinkified(val gameScreenMode: GameScreenMode, val action: CoachEngine.Action.GameAction.SayTranslatedAndLinkified) : GameEvent()
    data class ReceivedClearChatAndChoiceAction(val gameScreenMode: GameScreenMode) : GameEvent()

    /**
     * The separate flags and architecture strings travel together, so one event shows which native
     * library check failed and on what hardware.
     */
    data class ProblemWithNativeLibs(
        val komodoLibFileExists: Boolean,
        val jsLibFileExists: Boolean,
        val isDeviceArchitectureSupported: Boolean,
        val apkArchitecture: String,
        val deviceArchitectures: String,
    ) : GameEvent()

    /**
     * Events from the purchases, remote config, authentication and translation managers are each
     * wrapped in their own case, so all of them arrive as one GameEvent type.
     */
    data class PurchaseAction(val dataAction: PurchasesManagerEvent) : GameEvent()

    data class RemoteConfigAction(val dataAction: RemoteConfigEvent) : GameEvent()

    data class DelayedEffectTriggered(val delayedEffect: DelayedEffect, val gameScreenMode: GameScreenMode) : GameEvent()

    data class BoardEffectTriggered(val boardEffect: BoardEffect, val gameScreenMode: GameScreenMode) : GameEvent()

    /**
     * translationResult is nullable, so handlers must cover a missing result here, apart from
     * PhraseTranslationError.
     */
    data class PhraseTranslationComplete(
        val gameScreen: GameScreenMode,
        val phraseData: PhraseData,
        val requiresLinkification: Boolean,
        val translationResult: String?,
    ) : GameEvent()

    data class PhraseTranslationError(val gameScreen: GameScreenMode) : GameEvent()

    data class PhrasePronunciationComplete(
        val gameScreen: GameScreenMode,
        val id: Int,
    ) : GameEvent()

    data class AuthenticationEvent(val eventData: AuthenticationManagerEvent) : GameEvent()

    data class TranslationEventReceived(val translationEvent: TranslationEvent) : GameEvent()
}
