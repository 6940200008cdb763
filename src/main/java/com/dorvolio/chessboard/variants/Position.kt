package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.entities.Color

/**
 * Position of a chess variant where detailed information may exist and apply a move to obtain a new [Position]
 */
interface Position<out THIS : Position<THIS>> : ChessboardState {
    /**
     * In order from first position to current.
     * The first one is always the start position.
     */
    val history: List<PositionAndMove<THIS>>

    /**
     * @return the position after the move has been applied.
     */
    fun apply(move: RawMove, asColor: Color = sideToMove): ApplyMoveResult<THIS>

    fun isMoveLegal(move: RawMove): Boolean
    fun legalMovesFrom(square: Square, to: Square? = null): Sequence<RawMove>
    fun legalMoves(): Sequence<RawMove>

    fun legalPremovesFrom(square: Square): Sequence<RawMove>

    /**
     * @return The FEN string of this Position.
     */
    val fen: String

    /**
     * Halfmove clock and full move number, as in the last two FEN fields.
     */
    val moveCounter: PositionMoveCounter
    /**
     * Null while the game is still going; isOver depends on this.
     */
    val result: PositionResult?

    fun isInCheck(color: Color = sideToMove): Boolean
}
