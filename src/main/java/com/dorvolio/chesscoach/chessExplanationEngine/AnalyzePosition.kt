/*
 * Runs one depth-limited search on a given FEN. The request sends the position and go commands
 * along with the options, and each parseable info line is queued in an unbounded channel. The
 * bestmove line closes that channel. result suspends until the first queued info arrives, or
 * yields null if the search ends without any.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import kotlinx.coroutines.channels.Channel

internal class AnalyzePosition(private val fen: String, private val depth: Int, private val uciOptions: Map<String, Any>) :
    ChessEngineRequest<UciSearchInfo?>() {

    private val asyncResponse = Channel<UciSearchInfo>(Channel.UNLIMITED)

    override suspend fun handleUciLine(chessEngineLine: ChessEngineLine): Boolean {
        when (chessEngineLine.command()) {
            "bestmove" -> {
                // Closing the channel wakes a waiting result() with null if nothing was queued;
                // true is returned only for bestmove.
                asyncResponse.close()
                return true
            }

            "info" -> {
                val uciSearchInfo = UciSearchInfo.parseUciInfo(chessEngineLine.str)
                // Info lines that fail to parse give null and are dropped; UNLIMITED capacity
                // means send never suspends this handler.
                uciSearchInfo?.also { asyncResponse.send(it) }
                return false
            }
        }

        return false
    }

    override fun uciRequest(currentCeeFen: String): UciRequest {
        return UciRequest(uciOptions, listOf("position fen $fen", "go depth $depth"))
    }

    override suspend fun result(): UciSearchInfo? {
        // This takes the earliest buffered info, and a closed, empty channel gives null through
        // getOrNull.
        return asyncResponse.receiveCatching().getOrNull()
    }
}
