/*
 * Asks the engine for an analysis of a position and keeps the data of its "json" reply as the
 * String result; any other line makes handleUciLine return false.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

internal class RequestAnalyzePosition(
    private val initialFen: String,
    private val fen: String,
    private val moves: List<String>,
    private val uciOptions: Map<String, Any>
) : ChessEngineRequest<String>() {
    /**
     * Set only by a "json" line; calling result() before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var result: String

    override suspend fun handleUciLine(chessEngineLine: ChessEngineLine): Boolean {
        return when (chessEngineLine.command()) {
            "json" -> {
                result = chessEngineLine.data()
                true
            }

            else -> { return false }
        }
    }

    override suspend fun result(): String {
        return result
    }

    override fun uciRequest(currentCeeFen: String): UciRequest {
        val uciCommands = mutableListOf<String>().apply {
            // Only when the engine holds another FEN is the position reset and the moves replayed
            // from initialFen.
            if (currentCeeFen != fen) {
                add("position fen $initialFen")
                moves.forEach {
                    move -> add("push $move")
                }
            }
            add("fetch analysis")
        }

        // Unlike bot chat, no "ucinewgame" is sent before the reset, and the given options are
        // passed through.
        return UciRequest(uciOptions, uciCommands)
    }
}
