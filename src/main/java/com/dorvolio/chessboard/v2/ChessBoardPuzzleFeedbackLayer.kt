/*
 * Draws a correct or incorrect badge on the square of each move in a feedback list, as one overlay
 * layer of the board view. The list is stored through the invalidateOnSet delegate. onDraw walks
 * the list and picks a static badge by feedback type. It then shifts the canvas to the move's
 * square, using the square size and flip state from the shared board view context, and draws the
 * badge. That context is lateinit, so it must be assigned before the first draw.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.shadow.view.color
import com.dorvolio.chessboard.shadow.view.drawable
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.view.R
import com.dorvolio.chessboard.view.painters.canvaslayers.CBBadge
import com.dorvolio.chessboard.view.painters.canvaslayers.draw
import com.dorvolio.chessboard.view.painters.canvaslayers.translateCanvas
import com.dorvolio.chessboard.vm.movesinput.MoveFeedback
import com.dorvolio.entities.FeedbackType

class ChessBoardPuzzleFeedbackLayer(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), ChessBoardLayer {

    /**
     * Supplies square size and flip state; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var chessBoardViewContext: ChessBoardViewContext

    /**
     * Built once at construction; the drawable lookup is force-unwrapped, so a null result throws
     * from the constructor.
     */
    private val correct: CBBadge.Static =
        CBBadge.Static(
            drawable = context.drawable(R.drawable.ic_cb_correct)!!,
            shadowColor = context.color(R.color.move_classification_shadow)
        )

    private val incorrect: CBBadge.Static =
        CBBadge.Static(
            drawable = context.drawable(R.drawable.ic_cb_incorrect)!!,
            shadowColor = context.color(R.color.move_classification_shadow)
        )

    var feedbackList: List<MoveFeedback> by invalidateOnSet(emptyList())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The labelled returns below skip only the current entry and continue with the next.
        feedbackList.forEach { (move, type) ->
            if (move == null || move == RawNullMove) {
                return@forEach
            }

            // Feedback types other than CORRECT and INCORRECT draw nothing for that entry.
            val badge = when (type) {
                FeedbackType.CORRECT -> correct
                FeedbackType.INCORRECT -> incorrect
                else -> return@forEach
            }

            // Save and restore bracket each translation so every badge is positioned from the
            // untranslated canvas; without restore, offsets would accumulate across entries.
            canvas.save()

            badge.translateCanvas(
                canvas = canvas,
                square = move.toSquare(),
                squareSize = chessBoardViewContext.squareSize,
                flipBoard = chessBoardViewContext.isBoardFlipped,
            )

            badge.draw(
                canvas = canvas,
                squareSize = chessBoardViewContext.squareSize
            )

            canvas.restore()
        }
    }
}
