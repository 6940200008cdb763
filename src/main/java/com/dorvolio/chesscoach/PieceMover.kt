/*
 * Declares suspend operations that apply a move to an AppState and return the resulting state.
 * Each also receives a mutable DrWolfAnimation list and sinks for UI commands and JS game events.
 * movePiece takes a RawMove, and handleCoachMove takes a CoachEngine move action.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.RawMove

interface PieceMover {
    suspend fun movePiece(
        gameScreenMode: GameScreenMode,
        appState: AppState,
        move: RawMove,
        animationsQueue: MutableList<DrWolfAnimation>,
        triggeredByDragNDrop: Boolean?,
        clearArrows: Boolean,
        onUiCommandSink: suspend (UiCommand) -> Unit,
        jsGameEventsSink: (CoachEngine.Event.JsGameEvent) -> Unit,
    ): AppState

    suspend fun handleCoachMove(
        gameScreenMode: GameScreenMode,
        state: AppState,
        action: CoachEngine.Action.GameAction.Move,
        animationsQueue: MutableList<DrWolfAnimation>,
        onUiCommandSink: suspend (UiCommand) -> Unit,
        jsGameEventsSink: (CoachEngine.Event.JsGameEvent) -> Unit,
    ): AppState
}
