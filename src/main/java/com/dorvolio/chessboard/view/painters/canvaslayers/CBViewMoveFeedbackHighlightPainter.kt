/*
 * Fills the squares touched by the feedback move with a color chosen from the feedback type. Each
 * draw reads MoveFeedback from the provider and writes the matching color into the single shared
 * paint. It then expands the move into squares with getHighlightedSquares and passes each square
 * to CBSquareHighlightPainter.drawHighlight. The paint is reused, and its color is overwritten
 * before every use.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawNullMove
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.shadow.view.color
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.R
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.vm.movesinput.MoveFeedback
import com.dorvolio.entities.FeedbackType
import javax.inject.Provider

/**
 * Highlights the squares of a [RawMove] in green (correct), red (incorrect), the theme's move highlight
 * color (retry) or the classification color (analysis).
 * The move is taken from a provider, which returns both the move and the result (see [FeedbackType])
 */
class CBViewMoveFeedbackHighlightPainter(
    context: Context,
    @MoveFeedbackAnnotation private val moveFeedback: Provider<MoveFeedback?>,
) : CBPainter {

    /**
     * These two colors are resolved once, at construction. RETRY and ANALYSIS colors are read at
     * draw time, from the theme and from the feedback type.
     */
    private val correctColor = context.color(R.color.highlight_green_correct)
    private val incorrectColor = context.color(R.color.highlight_red_incorrect)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
    }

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
        // Because of these early returns, getHighlightedSquares never receives RawNullMove from
        // this painter.
        if (move == null || move == RawNullMove || type == FeedbackType.NONE) return

        paint.color = when (type) {
            FeedbackType.CORRECT -> correctColor
            FeedbackType.INCORRECT -> incorrectColor
            FeedbackType.RETRY -> theme.moveHighlightColor
            // MOVE, CAPTURE and NONE return before any square is filled.
            FeedbackType.MOVE, FeedbackType.CAPTURE, FeedbackType.NONE -> return
            is FeedbackType.ANALYSIS -> type.classificationColor
        }

        val highlightedSquares = getHighlightedSquares(move)
        for (square in highlightedSquares) {
            CBSquareHighlightPainter.drawHighlight(canvas, squareSize, square, flipBoard, paint)
        }
    }

    /**
     * A standard move from e2 to e4 yields [e2, e4]. Castling yields the king's start square, the
     * king's target square and the rook's start square. The rook's target square is not
     * highlighted.
     */
    private fun getHighlightedSquares(move: RawMove): List<Square> {
        return when (move) {
            is StandardPossiblyCaptureMove -> listOf(move.from, move.to)
            is StandardCastleMove -> listOf(move.kingFrom, move.kingTo, move.rookFrom)
            // onDraw does not filter out VariantSpecificRawMove, so feedback carrying one makes
            // this exception propagate out of the draw call.
            RawNullMove, is VariantSpecificRawMove -> throw UnsupportedOperationException("$move is not supported")
        }
    }
}
