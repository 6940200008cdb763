/*
 * Draws one badge icon on the square of the move held by the injected feedback provider, and picks
 * the icon from the feedback type. Each onDraw call reads the provider again. It then resolves a
 * badge, which is either one of three badges built in the constructor or, for analysis feedback,
 * one built from the type's drawable. Finally it moves the canvas to the move's square and draws
 * the badge there.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.shadow.view.color
import com.dorvolio.chessboard.shadow.view.drawable
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.R
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.vm.movesinput.MoveFeedback
import com.dorvolio.entities.FeedbackType
import javax.inject.Provider

internal class CBViewMoveFeedbackBadgePainter(
    context: Context,
    private val moveFeedback: Provider<MoveFeedback?>,
) : CBPainter {

    override val relativePrecedence = CBPainter.RelativePrecedence.FRONT

    /**
     * One shadow color is shared by the three fixed badges and by every analysis badge built
     * during drawing.
     */
    private val shadowColor = context.color(R.color.move_classification_shadow)

    /**
     * The `!!` means that if a drawable lookup returns null, construction fails with a
     * NullPointerException.
     */
    private val correct = CBBadge.Static(context.drawable(R.drawable.ic_cb_correct)!!, shadowColor)
    private val incorrect = CBBadge.Static(context.drawable(R.drawable.ic_cb_incorrect)!!, shadowColor)
    private val tryAgain = CBBadge.Static(context.drawable(R.drawable.ic_cb_retry)!!, shadowColor)

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        val moveFeedbackVal = moveFeedback.get() ?: return

        val (move, type) = moveFeedbackVal
        // This check also keeps a null or null-move value away from `move.toSquare()` further
        // down.
        if (move == null || move == RawNullMove || type == FeedbackType.NONE) return

        // ANALYSIS feedback gets a new Static badge on every draw, but only if `type.drawable` is
        // a Drawable. Otherwise the draw returns without painting anything.
        val badge = when (type) {
            FeedbackType.CORRECT -> correct
            FeedbackType.INCORRECT -> incorrect
            FeedbackType.RETRY -> tryAgain
            // MOVE and CAPTURE have no badge. The `return` leaves onDraw, so nothing is drawn.
            FeedbackType.MOVE, FeedbackType.CAPTURE, FeedbackType.NONE -> return
            is FeedbackType.ANALYSIS -> {
                (type.drawable as? Drawable)?.let { CBBadge.Static(it, shadowColor) } ?: return@onDraw
            }
        }

        // The save/restore pair undoes the translation from translateCanvas, so painters that run
        // later start from an unshifted canvas.
        canvas.save()
        badge.translateCanvas(canvas, move.toSquare(), squareSize, flipBoard)
        badge.draw(canvas, squareSize)
        canvas.restore()
    }
}
