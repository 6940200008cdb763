/*
 * Suspending contract that turns a coach engine request into an engine result.
 */
package com.dorvolio.chesscoach

interface ChessEngine {
    suspend fun findBestMove(request: CoachEngine.Action.ChessEngineRequest): KomodoEngineResult
}
