package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.entities.Color

import d9.h_2

/**
 * Represents the state of the board when it comes to legal moves, castles, en-passant, etc.
 */
interface BasicPositionBoardState<MOVE : RawMove> {
    val board: Board
    val sideToMove: Color
    val enPassantSquare: Square?
    val castlingInfo: CastlingInfo

    /**
     * Legal moves for the side given by sideToMove.
     */
    fun legalMoves(): h_2<MOVE>

    fun legalMovesForPieceKind(pieceKind: PieceKind): h_2<MOVE>

    /**
     * When promotionTargets is omitted, ALL_STANDARD is passed.
     */
    fun legalMovesFrom(
        coords: Square,
        piece: Piece,
        promotionTargets: PromotionTargets = PromotionTargets.ALL_STANDARD,
    ): h_2<MOVE>

    fun legalPremovesFrom(
        coords: Square,
        piece: Piece,
        promotionTargets: PromotionTargets = PromotionTargets.ALL_STANDARD,
    ): h_2<MOVE>

    fun samePositionAs(other: BasicPositionBoardState<MOVE>): Boolean

    fun isMoveLegal(move: MOVE): Boolean
}
