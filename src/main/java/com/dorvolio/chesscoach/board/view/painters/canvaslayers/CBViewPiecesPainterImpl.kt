/*
 * Draws every piece of a Board as theme drawables. The board is first copied into a reusable 8x8
 * grid in view coordinates, then each occupied cell is drawn through CBPieceGraphicsPainter.
 * Squares reported as animated are left out of the grid, and the plain CBPainter draw treats no
 * square as animated. The grid is shared mutable state, so draws must not run concurrently on one
 * instance.
 */
package com.dorvolio.chesscoach.board.view.painters.canvaslayers

import android.content.Context
import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme

class CBViewPiecesPainterImpl : CBViewPiecesPainter {
    private val pieceGraphicsPainter: CBPieceGraphicsPainter = CBPieceGraphicsPainter()

    // Kept allocated as long as the painter lives and reused on every draw.
    private val boardArr = BoardArray()

    override fun onDraw(
        context: Context,
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        isBlackPawnStars: Boolean,
    ) {
        // Density is dropped here because the pieces draw does not use it.
        onDraw(context, canvas, flipBoard, squareSize, board, theme, isBlackPawnStars, noAnimatedSquares)
    }

    override fun onDraw(
        context: Context,
        canvas: Canvas,
        flipBoard: Boolean,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
        isBlackPawnStars: Boolean,
        squareAnimationStateChecker: CBViewPiecesPainter.SquareAnimationStateChecker,
    ) {
        // A null board draws nothing and leaves the grid untouched.
        board ?: return
        // Clearing first is required because populate writes only occupied, non-animated squares;
        // without it, pieces from the previous draw would stay in the grid.
        boardArr.clear()
        boardArr.populate(board, flipBoard, squareAnimationStateChecker)

        // Rank is the view row and file is the view column, the indices drawPieceOnCanvas turns
        // into pixels.
        for (rank in 0 until boardArr.size) {
            for (file in 0 until boardArr.size) {
                val piece = boardArr[rank, file] ?: continue
                // A piece with no drawable in the theme's map is skipped.
                val pieceGraphics = theme.pieceGraphics(isBlackPawnStars, context).get(piece) ?: continue
                pieceGraphicsPainter.drawPieceOnCanvas(canvas, file, rank, squareSize, pieceGraphics)
            }
        }
    }

    /**
     * Custom 2D array implementation which is reusable
     */
    class BoardArray {
        val size = 8
        /**
         * Indexed as [rank][file] in view coordinates, not board coordinates.
         */
        private val arr: Array<Array<Piece?>> = Array(size) { Array(size) { null } }

        fun clear() {
            for (rank in 0 until size) {
                for (file in 0 until size) {
                    arr[rank][file] = null
                }
            }
        }

        operator fun get(rank: Int, file: Int) = arr[rank][file]

        /**
         * clear should be called before
         */
        fun populate(
            board: Board,
            flipBoard: Boolean,
            squareAnimationStateChecker: CBViewPiecesPainter.SquareAnimationStateChecker,
        ) {
            // Empty and animated squares stay null, so the draw loop skips them.
            for (square in SquareSet.squares) {
                val piece = board.get(square) ?: continue
                if (squareAnimationStateChecker.isSquareAnimated(square)) {
                    continue
                }
                // The cell comes from the square's view rank and file indices for flipBoard.
                arr[square.viewRankIdx(flipBoard)][square.viewFileIdx(flipBoard)] = piece
            }
        }
    }

    /**
     * Default checker for the CBPainter entry point; it reports nothing as animated, so every
     * piece is drawn. It is initialised when the painter is constructed, before any draw.
     */
    private val noAnimatedSquares = object : CBViewPiecesPainter.SquareAnimationStateChecker {
        override fun isSquareAnimated(square: Square): Boolean {
            return false
        }
    }
}
