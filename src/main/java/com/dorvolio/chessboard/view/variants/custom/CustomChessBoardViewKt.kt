/*
 * Picks the single piece move to animate when the shown position changes. If the old last history
 * entry does not lead to the new position, the new last move plays forward. Otherwise the old last
 * move plays backward, from its target to its origin. The result is null when there is no history
 * or no piece at the origin.
 */
package com.dorvolio.chessboard.view.variants.custom

import com.dorvolio.chessboard.CustomRawMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.custom.BenchSquare
import com.dorvolio.chessboard.view.viewlayers.PieceView

internal fun calculateMoveToAnimate(newVal: Position<*, *>, oldVal: Position<*, *>?): PieceView.PieceAnimation? {
    val lastOldMove = oldVal?.history?.lastOrNull()
    // A null old history counts as a new move, so the backward branch always has a non-null
    // lastOldMove.
    val movedTo = lastOldMove?.position != newVal
    val (moveToAnimate, board) = if (movedTo) {
        // new move
        val positionAndMove = newVal.history.lastOrNull() ?: return null
        positionAndMove.move to positionAndMove.position.board
    } else {
        // moved back
        val positionAndMove = lastOldMove!!
        positionAndMove.move to newVal.board
    }
    val from: Square
    val to: Square
    when (moveToAnimate) {
        is StandardPossiblyCaptureMove -> {
            from = moveToAnimate.from
            to = moveToAnimate.to
        }
        is CustomRawMove -> {
            from = moveToAnimate.from
            to = moveToAnimate.to
        }
        else -> TODO()
    }
    // Squares off the game board are looked up in the bench piece map instead of the board.
    val setupPiece = if (from.isGameSquare) {
        board[from]
    } else {
        BenchSquare.PIECE_MAP[from]
    }
    return setupPiece?.let {
        if (movedTo) {
            PieceView.PieceAnimation(from, to, it)
        } else {
            PieceView.PieceAnimation(to, from, it)
        }
    }
}
