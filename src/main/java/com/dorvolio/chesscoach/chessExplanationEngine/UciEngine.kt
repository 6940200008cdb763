package com.dorvolio.chesscoach.chessExplanationEngine

import kotlinx.coroutines.flow.Flow

/**
 * Commands go in one line at a time through send, and output comes back as lines.
 */
interface UciEngine {
    /**
     * Lines produced by the engine.
     */
    val lines: Flow<ChessEngineLine>

    /**
     * Stops the engine.
     */
    fun kill()

    /**
     * Sends a single command line to the engine.
     */
    fun send(line: String)
}
