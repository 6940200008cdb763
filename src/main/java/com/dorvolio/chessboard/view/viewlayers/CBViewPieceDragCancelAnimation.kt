/*
 * Computes how many milliseconds a dragged piece takes to animate back to its origin square when a
 * drag is cancelled. durationForCancel turns the piece's current point into a top-left corner and
 * passes it with the origin corner to durationForAnimationFromPoint, which clamps a distance-based
 * value into a narrow range.
 */
package com.dorvolio.chessboard.view.viewlayers

import com.dorvolio.chessboard.Square
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

object CBViewPieceDragCancelAnimation {

    fun durationForCancel(
        dragFromSquare: Square,
        currentPieceX: Float,
        currentPieceY: Float,
        dragSettings: DragSettings,
        chessBoardAnimationContext: ChessBoardAnimationContext,
    ): Long {
        val pieceInitialX = chessBoardAnimationContext.squareX(dragFromSquare).toInt()
        val pieceInitialY = chessBoardAnimationContext.squareY(dragFromSquare).toInt()

        val centerX: Int = (currentPieceX - chessBoardAnimationContext.squareSize / 2).toInt()
        // Y also subtracts dragAnchorRatio square sizes; for squareSize 100, ratio 1.05 and Y 500
        // this gives 500 - 155 = 345.
        val centerY: Int = (currentPieceY - (0.5f + dragSettings.dragAnchorRatio) * chessBoardAnimationContext.squareSize).toInt()

        return durationForAnimationFromPoint(
            centerX,
            centerY,
            pieceInitialX,
            pieceInitialY
        )
    }


    private fun durationForAnimationFromPoint(
        toX: Int,
        toY: Int,
        fromX: Int,
        fromY: Int
    ): Long {

        // Evaluates to about 0.078 seconds, since 0.08 - 0.002 is above 0.02.
        val maxDuration = max(0.02, 0.08 - 4 * 0.5 / 1000)

        // Result stays roughly between 60 and 78 ms; for example 200 px gives 0.2 / 3 ≈ 0.067,
        // about 66 ms, while 150 px floors to 60 ms.
        return (min(
            max(
                durationForDistanceBetweenPoints(
                    toX,
                    toY,
                    fromX,
                    fromY
                ) / 3,
                0.06
            ),
            maxDuration
        ) * 1000).toLong()
    }

    private fun durationForDistanceBetweenPoints(
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Double {
        // Euclidean distance in pixels times 0.001, floored at 0.08; argument order does not
        // matter since the distance is symmetric.
        return max(
            sqrt(Math.pow((toX - fromX).toDouble(), 2.0) + Math.pow((toY - fromY).toDouble(), 2.0)) * 0.001,
            0.08
        )
    }

}
