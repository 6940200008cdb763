/*
 * Contract for turning a received engine game action into a new AppState. It is given the current
 * state, an optional speech engine, the pending animation list, a coroutine scope, and callbacks
 * for game events, UI commands, JS events and settings changes.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.speech.SpeechEngine

import kotlinx.coroutines.CoroutineScope

interface GameActionProcessor {
    suspend fun process(
        state: AppState,
        event: GameEvent.CoachEngineGameActionReceived,
        speechEngine: SpeechEngine?,
        sendGameEventSink: (GameEvent) -> Unit,
        pendingAnimations: MutableList<DrWolfAnimation>,
        scope: CoroutineScope,
        onUiCommandSink: suspend (UiCommand) -> Unit,
        jsGameEventsSink: (CoachEngine.Event.JsGameEvent) -> Unit,
        settingsChanged: (AppSettings, AppState) -> AppState
    ): AppState
}
