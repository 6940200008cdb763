/*
 * Works out which piece movements to animate when the displayed position changes. It compares the
 * old and new DisplayPosition. If the new position equals the one stored with the old history's
 * last move, that move is being taken back and is animated in reverse. Otherwise the new history's
 * last move is animated forward. Castling adds a second animation for the rook.
 */
package com.dorvolio.chessboard.view

import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.view.viewlayers.PieceView
import com.dorvolio.chessboard.vm.movesinput.DisplayPosition


/**
 * Calculates the animations for the piece being moved
 *
 * @return couple of animations, where first one is for the moved piece and the second is the one for the rook
 * when castling or <code>null</code>; <code>null</code> if there is nothing to animate
 */
internal fun calculateMoveToAnimate(
    newVal: DisplayPosition,
    oldVal: DisplayPosition,
): Pair<PieceView.PieceAnimation?, PieceView.PieceAnimation?>? {
    val lastHistoryPair = oldVal.position.history.lastOrNull()
    val shouldAnimateWhileRemovingLastMove = lastHistoryPair?.position == newVal.position
    val premovesNotChanged = oldVal.positionWithPremoves == newVal.positionWithPremoves

    val (moveToAnimate, positionToAnimateOn) = if (shouldAnimateWhileRemovingLastMove) {
        // The stored position equals newVal.position here, so both branches read the board from
        // before the move and find the piece on its from-square.
        lastHistoryPair!!.move to newVal.position.board
    } else {
        // An empty new history means there is no move to animate.
        val (position, move) = newVal.position.history.lastOrNull()
            ?: return null
        move to position.board
    }

    // Checked only after a move is picked: equal positionWithPremoves on both sides means no
    // animation, whatever the history says.
    if (premovesNotChanged) return null

    val fromSquare: Square
    val toSquare: Square
    val additionalFromSquare: Square?
    val additionalToSquare: Square?

    when (moveToAnimate) {
        is StandardPossiblyCaptureMove -> {
            fromSquare = moveToAnimate.from
            toSquare = moveToAnimate.to
            additionalFromSquare = null
            additionalToSquare = null
        }
        is StandardCastleMove -> {
            val castlingType = when (moveToAnimate) {
                is RawMoveShortCastle -> CastlingType.KINGSIDE
                is RawMoveLongCastle -> CastlingType.QUEENSIDE
            }
            fromSquare = moveToAnimate.kingFrom
            // King and rook targets keep their starting ranks and take their final files from the
            // castling type.
            toSquare = SquareSet.square(castlingType.kingFinalFile, moveToAnimate.kingFrom.rank)
            additionalFromSquare = moveToAnimate.rookFrom
            additionalToSquare = SquareSet.square(castlingType.rookFinalFile, moveToAnimate.rookFrom.rank)
        }
        // Null moves animate nothing; variant-specific moves are rejected with an exception.
        RawNullMove -> return null
        is VariantSpecificRawMove -> throw UnsupportedOperationException("$moveToAnimate is not supported")
    }

    // No piece on the from-square means no animation at all, not even for the rook.
    val piece = positionToAnimateOn[fromSquare] ?: return null

    val mainPieceAnimation =
        if (shouldAnimateWhileRemovingLastMove) {
            // Reversed for a takeback: the piece travels from the move's target back to its
            // origin.
            PieceView.PieceAnimation(toSquare, fromSquare, piece)
        } else {
            PieceView.PieceAnimation(fromSquare, toSquare, piece)
        }

    val additionalPieceAnimation =
        if (additionalFromSquare == null || additionalToSquare == null) {
            null
        } else {
            positionToAnimateOn[additionalFromSquare]?.let { additionalPiece ->
                if (shouldAnimateWhileRemovingLastMove) {
                    PieceView.PieceAnimation(additionalToSquare, additionalFromSquare, additionalPiece)
                } else {
                    PieceView.PieceAnimation(additionalFromSquare, additionalToSquare, additionalPiece)
                }
            }
        }

    return Pair(mainPieceAnimation, additionalPieceAnimation)
}
