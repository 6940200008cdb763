/*
 * Converts a raw move into a SanMove for the position it is played from. Three entry points differ
 * only in where the capture flag comes from: a stored PositionAndMove, the last history entry, or
 * pos.isMoveCapture. All of them call the four-argument convertRawMoveToSAN, which branches on the
 * move subtype.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.isMoveCapture
import com.dorvolio.chessboard.variants.standard.isCheckingOrMating

fun <POSITION : Position<POSITION>> PositionAndMove<POSITION>.convertRawMoveToSAN(): SanMove {
    return convertRawMoveToSAN(position, move, capture)
}

fun Position<*>.lastMoveAsSan(): SanMove {
    val move = this.history.last()
    // Uses the capture flag stored with the history entry instead of recomputing it from the
    // position.
    return convertRawMoveToSAN(move.position, move.move, move.capture)
}

fun convertRawMoveToSAN(pos: Position<*>, move: RawMove): SanMove {
    return convertRawMoveToSAN(pos, move, pos.isMoveCapture(move))
}

fun convertRawMoveToSAN(pos: Position<*>, move: RawMove, capture: Boolean): SanMove {
    val board = pos.board
    // pos must be the position the move is played from, because both the check test and the search
    // for rival moves below run on it.
    val checkOrMate = pos.isCheckingOrMating(move)
    return when (move) {
        is RawMoveMove -> {
            val movingPiece = board[move.from] ?: throw IllegalStateException("Missing piece $move")
            // Pawns get no piece letter and no disambiguation here. The source file is passed only
            // on captures, which is what separates exd5 from d5.
            if (movingPiece.kind == PieceKind.PAWN) {
                return RegularSanMove(
                    movingPiece.kind,
                    if (capture) move.from.file else null,
                    null,
                    capture,
                    move.to,
                    checkOrMate,
                )
            }

            // Other pieces of the same kind and side that can also legally reach the target square
            val candidates = board.occupiedSquares()
                .filter { it.piece.kind == movingPiece.kind && it.piece.color == pos.sideToMove }
                .filter { it.square != move.from }
                .flatMap { (square, _) ->
                    pos.legalMovesFrom(square, move.to)
                }
                .filter { it !is StandardCastleMove }

            // These flags follow the SAN disambiguation order. If there are no rivals, nothing is
            // added. If no rival shares the file, the file is enough. Otherwise, if no rival
            // shares the rank, the rank is enough. Otherwise both are needed. Example: rooks on a1
            // and h1 both reaching d1 differ in file, giving Rad1. Rooks on a1 and a5 both
            // reaching a3 share the file but not the rank, giving R1a3.
            var noCandidates = true
            var noCandidatesSameFile = true
            var noCandidatesSameRank = true
            for (candidate in candidates) {
                noCandidates = false
                if (candidate.fromSquare().file == move.from.file) {
                    noCandidatesSameFile = false
                }
                if (candidate.fromSquare().rank == move.from.rank) {
                    noCandidatesSameRank = false
                }
            }

            if (noCandidates) {
                RegularSanMove(movingPiece.kind, null, null, capture, move.to, checkOrMate)
            } else if (noCandidatesSameFile) {
                RegularSanMove(movingPiece.kind, move.from.file, null, capture, move.to, checkOrMate)
            } else if (noCandidatesSameRank) {
                RegularSanMove(movingPiece.kind, null, move.from.rank, capture, move.to, checkOrMate)
            } else {
                RegularSanMove(movingPiece.kind, move.from.file, move.from.rank, capture, move.to, checkOrMate)
            }
        }
        is RawMoveEnPassant -> RegularSanMove(PieceKind.PAWN, move.from.file, null, true, move.to, checkOrMate)
        is RawMovePromotion -> PromotionSanMove((if (capture) move.from.file else null), move.to, move.becomes, checkOrMate)
        is RawMoveShortCastle -> KingsideCastlingSanMove(checkOrMate)
        is RawMoveLongCastle -> QueensideCastlingSanMove(checkOrMate)
        is VariantSpecificRawMove -> throw UnsupportedOperationException("$move is unsupported")
        // VariantSpecificRawMove has no SAN form here and throws. RawNullMove maps to the shared
        // NullSanMove object.
        RawNullMove -> NullSanMove
    }
}
