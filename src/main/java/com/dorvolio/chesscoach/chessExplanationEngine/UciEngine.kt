package com.dorvolio.chesscoach.chessExplanationEngine

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Commands go in one line at a time through send, and output comes back as lines.
 */
interface UciEngine {
    /**
     * Lines produced by the engine.
     */
    val lines: ReceiveChannel<String>

    /**
     * Stops the engine.
     */
    fun kill()

    /**
     * Sends a single command line to the engine.
     */
    fun send(line: String)
}
