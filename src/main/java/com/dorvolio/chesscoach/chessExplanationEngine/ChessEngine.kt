/*
 * Declares the suspending operations a chess engine offers: analysing a position after pushing
 * moves, choosing a bot move at a given Elo and personality, producing bot chat, and closing the
 * engine. Each query returns its answer as a String.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import com.dorvolio.chesscoach.Challenger
import com.dorvolio.chesscoach.OpeningBook

interface ChessEngine {
    suspend fun pushMovesAndAnalyzePosition(
        fen: String,
        initialFen: String,
        moves: List<String>,
        uciOptions: Map<String, Any>,
    ): String

    suspend fun fetchBotMove(
        fen: String,
        komodoElo: Int,
        personality: String,
        book: OpeningBook?,
        uciOptions: Map<String, Any>,
    ): String

    suspend fun fetchBotChat(
        initialFen: String,
        fen: String,
        userColor: String,
        bot: Challenger,
        moves: List<String>,
    ): String

    /**
     * Close the connection with the engine.
     */
    suspend fun stopEngine()
}
