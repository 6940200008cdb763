/*
 * Draws a stack of CBPainter layers in list order, forwarding the same canvas and drawing
 * parameters to each; being a CBPainter itself, a composite can be nested inside another. The
 * companion builds the layers for a playable board from settings and Provider-supplied state, and
 * returns the board layers and a pieces painter as a separate Painters pair. The providers are
 * handed to the layer painters unread, and create never calls get on any of them.
 */
package com.dorvolio.chessboard.view.painters

import android.content.Context
import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.settings.CBBoardSettings
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewCoordinatesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewHighlightsPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewKeyMoveHintsPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewLegalMovesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewMoveFeedbackHighlightPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewMovesHighlightWithColorPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainterImpl
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPremovesPainter
import com.dorvolio.chessboard.vm.movesinput.AvailableMoves
import com.dorvolio.chessboard.vm.movesinput.HintArrow
import com.dorvolio.chessboard.vm.movesinput.MoveFeedback
import com.dorvolio.chessboard.vm.movesinput.SquareToHighlightWithColor
import javax.inject.Provider

/**
 * Open so that fixed layer sets such as CBPlayableViewPaintersBoard can subclass it. The list is
 * kept as given, so its order is the draw order.
 */
open class CompositePainter(private val painters: List<CBPainter>) : CBPainter {

    /**
     * Wraps the vararg array as a list, so subclasses can pass their painters positionally.
     */
    constructor(vararg painters: CBPainter) : this(painters.asList())

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) {
        // Each painter draws onto the same canvas in turn, so a later one covers an earlier one.
        // An empty list draws nothing, and a null board is forwarded as is for each painter to
        // handle.
        painters.forEach {
            it.onDraw(
                canvas = canvas,
                flipBoard = flipBoard,
                density = density,
                squareSize = squareSize,
                board = board,
                theme = theme,
            )
        }
    }

    companion object {
        /**
         * The coloured-highlight and hint-arrow providers are optional; when omitted, null is
         * passed straight to CBViewMovesHighlightWithColorPainter and CBViewKeyMoveHintsPainter.
         */
        fun create(
            context: Context,
            squares: Provider<List<Square>?>,
            premoveSquares: Provider<List<Square>?>,
            availableMoves: Provider<AvailableMoves>,
            moveFeedback: Provider<MoveFeedback?>,
            settings: CBBoardSettings,
            movesToHighlight: Provider<List<SquareToHighlightWithColor>?>? = null,
            moveArrowsProv: Provider<List<HintArrow>?>? = null,
        ): Painters {
            // The showCoordinates, highlightLastMove and showLegalMoves settings are read once,
            // when create runs, and handed to their painters at construction.
            return Painters(
                boardOnly = CBPlayableViewPaintersBoard(
                    boardPainter = CBViewBoardPainter(),
                    coordinatesPainter = CBViewCoordinatesPainter(showCoordinates = settings.showCoordinates),
                    highlightsPainter = CBViewHighlightsPainter(
                        squares = squares,
                        highlightLastMove = settings.highlightLastMove,
                    ),
                    premovesPainter = CBViewPremovesPainter(premoveSquares),
                    legalMovesPainter = CBViewLegalMovesPainter(
                        availableMovesProv = availableMoves,
                        showLegalMoves = settings.showLegalMoves,
                    ),
                    moveFeedbackPainter = CBViewMoveFeedbackHighlightPainter(
                        context = context,
                        moveFeedback = moveFeedback,
                    ),
                    movesToHighlightWithColorPainter = CBViewMovesHighlightWithColorPainter(movesToHighlight),
                    keyMoveHintsPainter = CBViewKeyMoveHintsPainter(moveArrowsProv),
                ),
                pieces = CBViewPiecesPainterImpl(),
            )
        }
    }

    /**
     * Keeps the board layer stack and the pieces painter apart, so the caller decides when pieces
     * are drawn relative to the board layers.
     */
    data class Painters(
        val boardOnly: CBPlayableViewPaintersBoard,
        val pieces: CBViewPiecesPainter,
    )
}
