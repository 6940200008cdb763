/*
 * Initialises a chess engine in a scope and returns a suspend function that maps engine actions to
 * optional results.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope

interface ChessEngineFactory {
    suspend fun initChessEngine(scope: CoroutineScope): suspend (CoachEngine.Action.ChessEngineAction, GameScreenMode) -> CoachEngine.Event.JsGameEvent.ChessEngineResult?
}
