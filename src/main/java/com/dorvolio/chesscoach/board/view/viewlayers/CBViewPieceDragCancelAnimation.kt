/*
 * Works out how long a dragged piece takes to slide back to its starting square when the drag is
 * cancelled. It turns the pointer position into the piece's top-left corner, takes the
 * straight-line distance to the square's corner and clamps the result into a narrow range of
 * milliseconds.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

import com.dorvolio.chessboard.Square
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

internal object CBViewPieceDragCancelAnimation {

    fun durationForCancel(
        dragFromSquare: Square,
        currentPieceX: Float,
        currentPieceY: Float,
        dragSettings: DragSettings,
        // for board coordinates
        chessBoardAnimationContext: ChessBoardAnimationContext,
    ): Long {
        val targetX = chessBoardAnimationContext.squareX(dragFromSquare).toInt()
        val targetY = chessBoardAnimationContext.squareY(dragFromSquare).toInt()
        // The pointer sits at the piece's horizontal centre, so half a square is taken off to
        // reach its left edge.
        val startX = (currentPieceX - (chessBoardAnimationContext.squareSize / 2)).toInt()
        // The piece is drawn dragAnchorRatio squares above the pointer, plus half its height; with
        // a square of 100 and a ratio of 1.05, 155 is taken off.
        val startY = (currentPieceY - (chessBoardAnimationContext.squareSize * (dragSettings.dragAnchorRatio + .5f))).toInt()

        return durationForAnimationFromPoint(startX, startY, targetX, targetY)
    }

    private fun durationForAnimationFromPoint(fromX: Int, fromY: Int, toX: Int, toY: Int): Long {
        val baseSquareTimeSec = .060
        // This is at least 0.08 s, so after dividing by 3, d is never below about 0.027 s.
        val d = durationForDistanceBetweenPoints(fromX, fromY, toX, toY) / 3.0

        val PIECE_MOVE_SPEED = 1000
        val MIN_ANIM_BASE_DURATION = .5

        // 0.08 - 4 * 0.5 / 1000 is about 0.078, which is larger than 0.02, so about 0.078 is the
        // cap.
        val maxSquareTimeSec = max(
            .02,
            .08 - 4 * MIN_ANIM_BASE_DURATION / PIECE_MOVE_SPEED
        )
        // The result is clamped to between 0.06 and about 0.078 s. A distance of 150 px gives 0.05
        // s, raised to 60 ms. A distance of 210 px gives 70 ms. A distance of 300 px is capped.
        val pieceMovedInBaseSquareTimeSec = min(max(d, baseSquareTimeSec), maxSquareTimeSec)

        return (pieceMovedInBaseSquareTimeSec * 1000).toLong()
    }

    private fun durationForDistanceBetweenPoints(x1: Int, y1: Int, x2: Int, y2: Int): Double {
        val MIN_ANIM_BASE_DURATION = .08

        val PIECE_MOVE_SPEED = 1000.0
        val distance = sqrt((x2.toDouble() - x1).pow(2) + (y2.toDouble() - y1).pow(2))
        // Gives seconds at 1000 px per second, but never less than 0.08.
        return max(MIN_ANIM_BASE_DURATION, (distance * (1 / PIECE_MOVE_SPEED)))
    }

}
