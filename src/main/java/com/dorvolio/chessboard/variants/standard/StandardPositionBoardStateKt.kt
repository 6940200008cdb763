/*
 * Lists the moves one piece can make from a square in the current position. Any pawn move that
 * lands on the side to move's promotion rank is replaced by one promotion move per allowed target
 * kind. The two rank helpers map a color to its last and first ranks.
 */
package com.dorvolio.chessboard.variants.standard

import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquarePiece
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.movesAndCaptures
import com.dorvolio.chessboard.variants.BasicPositionBoardState
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.entities.Color

/**
 * White promotes on rank 8 and Black on rank 1.
 */
public fun Color.promotionRank(): BoardRank =
    if (this == Color.WHITE) BoardRank.R8 else BoardRank.R1

/**
 * This is the reverse of promotionRank, for example R1 for White.
 */
public fun Color.inaccessibleRank(): BoardRank =
    if (this == Color.WHITE) BoardRank.R1 else BoardRank.R8

public fun BasicPositionBoardState<StandardRawMove>.legalMovesAndCapturesExpandedPromotions(
    square: Square,
    piece: Piece,
    promotionTargets: PromotionTargets,
): Sequence<StandardPossiblyCaptureMove> {
    // Promotion is judged from sideToMove, not from the piece's color, so the piece passed in is
    // expected to belong to the side to move.
    return movesAndCaptures(board, SquarePiece(square, piece), enPassantSquare).flatMap { possibleMove ->
        // a pawn reaching the last rank expands into one move per promotion target
        if (piece.kind == PieceKind.PAWN && possibleMove.to.rank == sideToMove.promotionRank()) {
            return@flatMap promotionTargets.targets.map { targetKind ->
                RawMovePromotion(
                    from = square,
                    to = possibleMove.to,
                    promotionKind = targetKind,
                )
            }
        }
        // Non-pawn moves, and pawn moves off the promotion rank, pass through unchanged.
        return@flatMap sequenceOf(possibleMove)
    }
}
