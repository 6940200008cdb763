package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.speech.SpeechEngine

import nb.k_2
import nb.o

import xb.x_2

/**
 * Handles one received game action against the current state and returns the AppState to use
 * afterwards.
 */
interface GameActionProcessor {
    suspend fun process(
        state: AppState,
        event: GameEvent.CoachEngineGameActionReceived,
        speechEngine: SpeechEngine,
        sendGameEventSink: k_2<GameEvent>,
        pendingAnimations: List<DrWolfAnimation>,
        scope: x_2,
        onUiCommandSink: o<UiCommand>,
        jsGameEventsSink: k_2<GameEvent.JsEventReceived>,
        settingsChanged: o<Settings>
    ): AppState
}
