/*
 * Defines a chess position's board state generically over the move type: piece placement, side to
 * move, en-passant target and castling rights. It also provides lazy sequences of legal moves (all
 * moves, by piece kind, or from one square), premoves, a position comparison and a single-move
 * legality test.
 */
package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color

/**
 * Represents the state of the board when it comes to legal moves, castles, en-passant, etc.
 */
interface BasicPositionBoardState<MOVE : RawMove> {
    val board: Board
    val sideToMove: Color
    val enPassantSquare: Square?
    val castlingInfo: CastlingInfo

    fun legalMoves(): Sequence<MOVE>

    fun legalMovesForPieceKind(pieceKind: PieceKind): Sequence<MOVE>

    /**
     * Promotion targets default to the full standard set, and callers may pass a narrower set.
     */
    fun legalMovesFrom(
        coords: Square,
        piece: Piece,
        promotionTargets: PromotionTargets = PromotionTargets.ALL_STANDARD,
    ): Sequence<MOVE>

    fun legalPremovesFrom(
        coords: Square,
        piece: Piece,
        promotionTargets: PromotionTargets = PromotionTargets.ALL_STANDARD,
    ): Sequence<MOVE>

    fun samePositionAs(other: BasicPositionBoardState<MOVE>): Boolean

    fun isMoveLegal(move: MOVE): Boolean
}
