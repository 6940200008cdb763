/*
 * One engine request: builds its UCI command, reads engine lines until one completes it, then
 * yields a result.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

internal sealed class ChessEngineRequest<TResult> {
    abstract fun uciRequest(currentCeeFen: String): UciRequest

    /**
     * @return true for the completing line
     */
    abstract suspend fun handleUciLine(chessEngineLine: ChessEngineLine): Boolean

    abstract suspend fun result(): TResult
}
