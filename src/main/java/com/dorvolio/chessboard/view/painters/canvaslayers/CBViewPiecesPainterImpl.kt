/*
 * Draws pieces in two steps. First the board is copied into a reusable 8x8 array indexed by view
 * rank and view file, already adjusted for flipBoard, and animated squares are left empty. Then
 * that array is walked and each piece is drawn with its graphics from the theme. The plain
 * CBPainter onDraw delegates to the checker-taking overload with a checker that reports no square
 * as animated, so every piece is drawn.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.v2.ChessBoardTheme

internal class CBViewPiecesPainterImpl : CBViewPiecesPainter {

    private val pieceGraphicsPainter = CBPieceGraphicsPainter()

    /**
     * This array is kept across draws. It is cleared before each populate, so pieces from an
     * earlier frame never remain.
     */
    private val boardArr = BoardArray()

    private val noAnimatedSquares = object : CBViewPiecesPainter.SquareAnimationStateChecker {
        override fun isSquareAnimated(square: Square) = false
    }

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) = onDraw(canvas, flipBoard, squareSize, board, theme, noAnimatedSquares)

    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        // Pieces on squares reported as animated are skipped
        squareAnimationStateChecker: CBViewPiecesPainter.SquareAnimationStateChecker,
    ) {
        // A null board draws nothing.
        board?.let {
            boardArr.clear()
            boardArr.populate(it, flipBoard, squareAnimationStateChecker)

            // When pieces are upside down, ranks are drawn from 7 down to 0. Later drawings land
            // on top, so this order decides which piece covers another where their drawings
            // overlap.
            val rankRange = if (theme.arePiecesUpsideDown) {
                7.downTo(0)
            } else {
                0..7
            }

            for (vRank in rankRange) {
                for (vFile in 0 until boardArr.size) {
                    val piece = boardArr[vRank, vFile] ?: continue
                    // Squares that are empty, and pieces that have no graphics in the theme, are
                    // skipped.
                    val pieceGraphics = theme.piecesGraphics[piece] ?: continue

                    pieceGraphicsPainter.drawPieceOnCanvas(
                        canvas = canvas,
                        fileIdx = vFile,
                        rankIdx = vRank,
                        squareSize = squareSize,
                        pieceGraphics = pieceGraphics,
                        isPieceUpsideDown = theme.arePiecesUpsideDown,
                    )
                }
            }
        }
    }

    /**
     * Cells are stored as arr[vRank][vFile] in view coordinates, not board coordinates.
     */
    class BoardArray {
        val size = 8
        private val arr: Array<Array<Piece?>> = Array(size) { arrayOfNulls(size) }

        fun clear() {
            for (i in 0 until size) {
                for (j in 0 until size) {
                    arr[i][j] = null
                }
            }
        }

        operator fun get(vRank: Int, vFile: Int) = arr[vRank][vFile]

        fun populate(board: Board, flipBoard: Boolean, squareAnimationStateChecker: CBViewPiecesPainter.SquareAnimationStateChecker) {
            for (square in SquareSet.squares) {
                val piece = board[square] ?: continue
                // A skipped animated square keeps the null left by clear(), so no piece is drawn
                // there.
                if (squareAnimationStateChecker.isSquareAnimated(square)) continue
                // The flip is applied here, through viewRankIdx and viewFileIdx, so the drawing
                // loop only works with view indices.
                arr[square.viewRankIdx(flipBoard)][square.viewFileIdx(flipBoard)] = piece
            }
        }
    }
}
