/*
 * Crazyhouse position state that wraps a standard chess position built from the same board, side,
 * castling rights and en passant square. Standard moves and every move list are answered by that
 * inner position. Drop moves are handled only in the legality check, which accepts a drop whenever
 * its target square is empty. The game-result checks given to the constructor are used only by the
 * inner position.
 */
package com.dorvolio.chessboard.variants.crazyhouse

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.variants.BasicPositionBoardState
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.standard.StandardGameResult
import com.dorvolio.chessboard.variants.standard.StandardPositionBoardState
import com.dorvolio.chessboard.variants.standard.gameResultChecksStandardVsComputer
import com.dorvolio.entities.Color

class CrazyhouseBoardState(
    override val board: Board,
    override val sideToMove: Color,
    override val castlingInfo: CastlingInfo,
    override val enPassantSquare: Square?,
    gameResultChecks: List<(StandardPositionBoardState) -> StandardGameResult?> = gameResultChecksStandardVsComputer,
) : BasicPositionBoardState<RawMove> {

    /**
     * Built once from the constructor values, so every delegated answer describes this same
     * position.
     */
    private val delegate = StandardPositionBoardState(
        board, sideToMove, castlingInfo, enPassantSquare, gameResultChecks
    )

    /**
     * A drop is accepted onto an empty square, and other move types not listed are rejected.
     */
    override fun isMoveLegal(move: RawMove): Boolean = when (move) {
        is StandardRawMove -> delegate.isMoveLegal(move)
        is CrazyHouseRawMoveDrop -> board[move.at] == null
        else -> false
    }

    /**
     * The sequence comes only from the standard delegate, so drop moves never appear in it, even
     * though isMoveLegal accepts them.
     */
    override fun legalMoves(): Sequence<RawMove> {
        return delegate.legalMoves()
    }

    override fun legalMovesForPieceKind(kind: PieceKind): Sequence<RawMove> {
        return delegate.legalMovesForPieceKind(kind)
    }

    /**
     * Only standard moves from the square are produced here; drops are not, because a dropped
     * piece has no starting square on the board.
     */
    override fun legalMovesFrom(square: Square, piece: Piece, promotionTargets: PromotionTargets): Sequence<RawMove> {
        return delegate.legalMovesFrom(square, piece, promotionTargets)
    }

    override fun legalPremovesFrom(square: Square, piece: Piece, promotionTargets: PromotionTargets): Sequence<RawMove> {
        return delegate.legalPremovesFrom(square, piece, promotionTargets)
    }

    override fun samePositionAs(other: BasicPositionBoardState<RawMove>): Boolean =
        throw NotImplementedError()
}
