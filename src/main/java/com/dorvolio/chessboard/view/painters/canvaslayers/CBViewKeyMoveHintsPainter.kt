/*
 * Draws hint arrows from an optional provider in the theme's hint arrow colour. A null provider or
 * a null list draws nothing, and the list is fetched anew on each draw.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Paint
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.vm.movesinput.HintArrow
import javax.inject.Provider

class CBViewKeyMoveHintsPainter(
    private val moveArrowsProv: Provider<List<HintArrow>?>?,
) : CBPainter {

    /**
     * Created without the anti-alias flag, unlike the paints in the other painters here.
     */
    private val arrowPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        val arrows: List<HintArrow>? = moveArrowsProv?.get()
        if (arrows != null) {
            arrowPaint.color = theme.hintArrowColor
            for (arrow: HintArrow in arrows) {
                // with brings HintArrowPainterHelper's draw extension into scope for each arrow;
                // flipBoard is passed so arrows follow the board orientation.
                with(HintArrowPainterHelper) { arrow.draw(
                    canvas = canvas,
                    flipBoard = flipBoard,
                    squareSize = squareSize,
                    paint = arrowPaint,
                ) }
            }
        }
    }
}
