/*
 * Holds a CapturedPiecesForColor for each color, each adding its piece views and points label
 * straight into this layout. redrawCapturedPieces chooses which side each color uses from the
 * player's color, updates both sets of views, and lays them out once the view has a size.
 * onSizeChanged repeats the layout without animation. points gives one color's captured-point lead
 * over the other, which each set shows in its label. pieceWillBeCaptured and lastCapturedPiece
 * pick the set matching the piece's color.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChessBoardCapturedPiecesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var capturedPiecesWhite = CapturedPiecesForColor(context, Color.WHITE, Align.RIGHT, this)

    private var capturedPiecesBlack = CapturedPiecesForColor(context, Color.BLACK, Align.LEFT, this)

    /**
     * Not read in this class.
     */
    private val density = context.resources.displayMetrics.density

    enum class Align { LEFT, RIGHT }

    fun lastCapturedPiece(piece: Piece): CapturedPiece? = when (piece.color) {
        Color.WHITE -> {
            capturedPiecesWhite.lastCapturedPiece()
        }
        Color.BLACK -> {
            capturedPiecesBlack.lastCapturedPiece()
        }
    }

    /**
     * Width and height are read into locals, then layout is posted to the main dispatcher so it
     * runs after this callback, without animation and cancelling earlier ones.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val width = width
        val height = height
        GlobalScope.launch(Dispatchers.Main) {
            capturedPiecesWhite.alignPiecesAndPoints(false, true, width, height)
            capturedPiecesBlack.alignPiecesAndPoints(false, true, width, height)
        }
    }

    fun pieceWillBeCaptured(capturedPiece: Piece, animateMoveToCapturedBar: Boolean) {
        when (capturedPiece.color) {
            Color.WHITE -> {
                capturedPiecesWhite.pieceWillBeCaptured(capturedPiece, animateMoveToCapturedBar, width, height)
            }
            Color.BLACK -> {
                capturedPiecesBlack.pieceWillBeCaptured(capturedPiece, animateMoveToCapturedBar, width, height)
            }
        }
    }

    fun points(color: Color): Int {
        val whiteCapturedPoints = capturedPiecesWhite.capturedPoints()
        val blackCapturedPoints = capturedPiecesBlack.capturedPoints()

        return when (color) {
            // Only a positive difference counts; for example, if white's captured pieces total 5
            // and black's total 3, WHITE gives 2 and BLACK gives 0.
            Color.WHITE -> (whiteCapturedPoints - blackCapturedPoints).takeIf { it > 0 } ?: 0
            Color.BLACK -> (blackCapturedPoints - whiteCapturedPoints).takeIf { it > 0 } ?: 0
        }
    }

    fun redrawCapturedPieces(position: Position<*>?, playerColor: Color, showCapturedPieces: Boolean) {
        if (position == null) {
            return
        }

        // For a white player, white's captured pieces go right and black's go left; for any other
        // player color the sides swap.
        var whiteAlign = Align.LEFT
        var blackAlign = Align.RIGHT

        if (playerColor == Color.WHITE) {
            blackAlign = Align.LEFT
            whiteAlign = Align.RIGHT
        }

        capturedPiecesWhite.setAlign(whiteAlign)
        capturedPiecesBlack.setAlign(blackAlign)

        capturedPiecesWhite.updatePieceViews(showCapturedPieces, position)
        capturedPiecesBlack.updatePieceViews(showCapturedPieces, position)

        // redraw views only if they were already drawn before to avoid state when board did not know it's size yet
        if (height > 0) {
            capturedPiecesWhite.alignPiecesAndPoints(false, false, width, height)
            capturedPiecesBlack.alignPiecesAndPoints(false, false, width, height)
        }
    }
}
