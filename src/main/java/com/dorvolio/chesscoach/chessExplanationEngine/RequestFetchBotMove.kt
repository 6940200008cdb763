/*
 * Builds the command that asks the engine for a bot move and keeps the data of its "json" reply as
 * the String result. It replays no moves: when the engine holds another FEN, the position is set
 * straight from fen after "ucinewgame".
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import com.dorvolio.chesscoach.OpeningBook

internal class RequestFetchBotMove(
    private val fen: String, private val komodoElo: Int,
    private val personality: String, private val book: OpeningBook?,
    private val uciOptions: Map<String, Any>,
    private val openingBooksStore: OpeningBooksStore
) : ChessEngineRequest<String>() {
    private lateinit var result: String

    override suspend fun handleUciLine(chessEngineLine: ChessEngineLine): Boolean {
        return when (chessEngineLine.command()) {
            "json" -> {
                result = chessEngineLine.data()
                true
            }

            else -> false
        }
    }

    override suspend fun result(): String {
        return result
    }

    override fun uciRequest(currentCeeFen: String): UciRequest {
        val uciCommands = mutableListOf<String>().apply {
            if (fen != currentCeeFen) {
                add("ucinewgame")
                add("position fen $fen")
            }
        }

        // Joined with spaces, so elo 1500, personality x and a book give: fetch botmove elo 1500
        // personality x book "/path". A book the store returns null for is left out.
        val botDettings = mutableListOf(
            "elo $komodoElo",
            "personality $personality"
        ).apply {
            if (book != null) {
                openingBooksStore.getOpeningBookFile(book)?.let {
                    this.add("book \"${it.absolutePath}\"")
                }
            }
        }

        uciCommands.add("fetch botmove ${botDettings.joinToString(separator = " ")}")

        return UciRequest(uciOptions, uciCommands)
    }
}
