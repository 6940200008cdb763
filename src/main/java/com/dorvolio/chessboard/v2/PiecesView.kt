package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.standard.bitboard.index

/**
 * For en passant, the captured pawn sits on the destination file but on the mover's starting rank.
 */
internal fun RawMove.capturedPieceLocation(): Square {
    return if (this is RawMoveEnPassant) {
        SquareSet.square(
            file = this.to.file,
            rank = this.from.rank,
        )
    } else {
        this.toSquare()
    }
}

internal operator fun Array<PieceView>.get(square: Square): PieceView = this[square.index()]
internal operator fun Array<PieceView>.set(square: Square, pieceView: PieceView) {
    this[square.index()] = pieceView
}

/**
 * Z ranges from 0.1 to 0.8 by rank, and flipping reverses the order. Unflipped, ordinal 0 gets 0.8
 * and ordinal 7 gets 0.1.
 */
internal fun BoardRank.targetTranslationZ(isBoardFlipped: Boolean) = if (isBoardFlipped) {
    (this.ordinal + 1).toFloat() / 10f
} else {
    (8f - this.ordinal) / 10f
}
