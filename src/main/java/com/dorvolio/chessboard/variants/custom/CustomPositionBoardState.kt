/*
 * Position editor state in which pieces are added from bench squares, moved freely or taken off
 * the board. Each edit yields a new immutable copy with the side to move flipped and the en
 * passant square cleared. Move generation for edits comes from the board's customPositionMoves,
 * with pawn rank rules applied on top. Whole-position move lists and premoves come from a standard
 * position whose game-result checks are empty.
 */
package com.dorvolio.chessboard.variants.custom

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.CustomMovePieceAdded
import com.dorvolio.chessboard.CustomMovePieceRemoved
import com.dorvolio.chessboard.CustomRawMove
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.customPositionMoves
import com.dorvolio.chessboard.toBoard
import com.dorvolio.chessboard.variants.BasicPositionBoardState
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.standard.StandardPositionBoardState
import com.dorvolio.chessboard.variants.standard.inaccessibleRank
import com.dorvolio.chessboard.variants.standard.promotionRank
import com.dorvolio.entities.Color

data class CustomPositionBoardState(
    override val board: Board,
    override val sideToMove: Color,
    override val castlingInfo: CastlingInfo,
    override val enPassantSquare: Square?,
) : BasicPositionBoardState<RawMove> {

    /**
     * The empty result-check list means the delegate never reports a finished game for an edited
     * position.
     */
    val delegate =
        StandardPositionBoardState(
            board = board,
            sideToMove = sideToMove,
            castlingInfo = castlingInfo,
            enPassantSquare = enPassantSquare,
            gameResultChecks = emptyList(),
        )

    /**
     * Works on a mutable copy of the board map, so the current state is left unchanged. Custom
     * move types other than an add or a remove leave the board as it was, but the side to move is
     * still flipped.
     */
    fun applyMove(move: CustomRawMove): CustomPositionBoardState {
        val newBoardMap: MutableMap<Square, Piece?> = board.toMutableMap()
        if (move is CustomMovePieceAdded) {
            newBoardMap[move.to] = move.added
        } else if (move is CustomMovePieceRemoved) {
            newBoardMap[move.from] = null
        }
        // Castling rights are carried over without change, even when the king or a rook has been
        // removed.
        return copy(
            board = newBoardMap.toBoard(),
            sideToMove = sideToMove.other(),
            castlingInfo = castlingInfo,
            enPassantSquare = null,
        )
    }

    /**
     * Sets every square in the map to null rather than dropping the keys, so the rebuilt board
     * keeps the same set of squares.
     */
    fun clear(): CustomPositionBoardState {
        val newBoardMap: MutableMap<Square, Piece?> = board.toMutableMap()
        for (sq in newBoardMap.keys) {
            newBoardMap[sq] = null
        }
        return copy(
            board = newBoardMap.toBoard(),
            sideToMove = sideToMove.other(),
            castlingInfo = castlingInfo,
            enPassantSquare = null,
        )
    }

    /**
     * RawMoveMove is matched before StandardRawMove, so a plain move is checked against the custom
     * move list for the piece on its from square. An empty from square gives false.
     */
    override fun isMoveLegal(move: RawMove): Boolean = when (move) {
        is RawMoveMove -> board[move.from]?.let { move in legalMovesFrom(move.from, it) } ?: false
        is StandardRawMove -> delegate.isMoveLegal(move)
        is CustomRawMove -> true
        else -> false
    }

    override fun legalMoves(): Sequence<RawMove> =
        delegate.legalMoves()

    override fun legalMovesForPieceKind(kind: PieceKind): Sequence<RawMove> {
        return delegate.legalMovesForPieceKind(kind)
    }

    /**
     * For each destination from customPositionMoves, a pawn is never placed on its inaccessible
     * rank. A pawn coming from the bench is also kept off its promotion rank. A board pawn
     * reaching the promotion rank becomes one promotion per target. One CustomMovePieceRemoved,
     * sending the piece to its bench square, is always appended at the end. Both bench lookups use
     * !!, so an unmapped square or piece throws.
     */
    override fun legalMovesFrom(square: Square, piece: Piece, promotionTargets: PromotionTargets): Sequence<RawMove> =
        board.customPositionMoves(square)
            .flatMap { move ->
                when {
                    square is BenchSquare && piece.kind == PieceKind.PAWN && (move.to.rank == promotionRank(piece.color) || move.to.rank == inaccessibleRank(piece.color)) -> {
                        emptySequence()
                    }
                    square is BenchSquare -> {
                        // The piece added comes from the bench square's mapping, not from the
                        // piece argument.
                        sequenceOf(CustomMovePieceAdded(square, move.to, BenchSquare.PIECE_MAP[square]!!))
                    }
                    piece.kind == PieceKind.PAWN && move.to.rank == inaccessibleRank(piece.color) -> {
                        // Pawn should never be in the first or last row
                        emptySequence()
                    }
                    // With two promotion targets, one destination becomes two RawMovePromotion
                    // moves, in the same order as the targets.
                    piece.kind == PieceKind.PAWN && move.to.rank == promotionRank(piece.color) -> {
                        promotionTargets.targets
                            .asSequence()
                            .map {
                                RawMovePromotion(square, move.to, it)
                            }
                    }
                    else -> {
                        sequenceOf(move)
                    }
                }
            } + CustomMovePieceRemoved(square, BenchSquare.SQUARE_MAP[piece]!!)

    override fun legalPremovesFrom(square: Square, piece: Piece, promotionTargets: PromotionTargets): Sequence<RawMove> {
        return delegate.legalPremovesFrom(square, piece, promotionTargets)
    }

    /**
     * Only the boards are compared, so side to move, castling rights and en passant square have no
     * effect on the result.
     */
    override fun samePositionAs(other: BasicPositionBoardState<RawMove>): Boolean {
        return when {
            this === other -> true
            else -> board == other.board
        }
    }
}
