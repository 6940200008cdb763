/*
 * Works out which piece animations to play when a board changes from oldVal to newVal. A forward
 * step is read from newVal's last history entry. A step back is detected when oldVal's last entry
 * points at newVal. The move's squares are then swapped when going back, and castling adds a
 * second animation for the rook. A null result means nothing to animate.
 */
package com.dorvolio.chesscoach.board.view

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chesscoach.board.view.viewlayers.PieceView

fun calculateMoveToAnimate(
    newVal: Position<*>,
    oldVal: Position<*>
): Pair<PieceView.PieceAnimation, PieceView.PieceAnimation?>? {
    val prevHistMove: PositionAndMove<*>? = oldVal.history.lastOrNull()
    // The step is backwards when oldVal's previous position equals newVal, so the move to undo is
    // oldVal's last move.
    val reverse: Boolean = prevHistMove?.position == newVal
    if (oldVal == newVal) {
        return null
    }
    val board: Board
    val move: RawMove
    // Going back, newVal is the position before the undone move, so its board still has the piece
    // on its from square.
    if (reverse) {
        move = prevHistMove!!.move
        board = newVal.board
    } else {
        // Going forward, the board comes from before newVal's last move, so it still has the mover
        // on its from square. An empty history gives null.
        val (position, nextMove) = newVal.history.lastOrNull() ?: return null
        board = position.board
        move = nextMove
    }

    val movePieceFrom: Square
    val movePieceTo: Square
    val rookPieceFrom: Square?
    val rookPieceTo: Square?
    when (move) {
        is StandardPossiblyCaptureMove -> {
            movePieceFrom = move.from
            movePieceTo = move.to
            rookPieceFrom = null
            rookPieceTo = null
        }
        is StandardCastleMove -> {
            val castlingType: CastlingType = when (move) {
                is RawMoveShortCastle -> CastlingType.KINGSIDE
                is RawMoveLongCastle -> CastlingType.QUEENSIDE
            }
            // The move holds only starting squares. The king and rook targets come from the
            // castling type's final files, on their starting ranks.
            movePieceFrom = move.kingFrom
            movePieceTo = SquareSet.square(castlingType.kingFinalFile, move.kingFrom.rank)
            rookPieceFrom = move.rookFrom
            rookPieceTo = SquareSet.square(castlingType.rookFinalFile, move.rookFrom.rank)
        }
        // A null move moves no piece, so nothing animates.
        RawNullMove -> return null
        is VariantSpecificRawMove -> throw UnsupportedOperationException("$move is not supported")
    }
    // If the from square is empty, the whole function returns null.
    val movePieceAnimation: PieceView.PieceAnimation = // piece being moved along with from / to squares
        PieceView.PieceAnimation(
            from = if (reverse) movePieceTo else movePieceFrom,
            to = if (reverse) movePieceFrom else movePieceTo,
            piece = board[movePieceFrom] ?: return null
        )
    val rookPieceAnimation: PieceView.PieceAnimation? =
        if (rookPieceFrom != null && rookPieceTo != null) {
            // If the rook square is empty, only the king animates and the second element is null.
            board[rookPieceFrom]?.let {
                PieceView.PieceAnimation(
                    from = if (reverse) rookPieceTo else rookPieceFrom,
                    to = if (reverse) rookPieceFrom else rookPieceTo,
                    it
                )
            }
        } else {
            null
        }
    return Pair(movePieceAnimation, rookPieceAnimation)
}
