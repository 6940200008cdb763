/*
 * Paints the bench pieces in view squares outside the 8x8 board, plus a white/black selection
 * marker beside them. onDraw takes BenchSquare's current square-to-piece map and copies it into a
 * small reusable grid for the chosen orientation. It then walks the grid cell by cell and hands
 * each piece's theme drawable to CBPieceGraphicsPainter. Portrait puts the bench below the board
 * (ranks 8..9, files 0..5) and landscape puts it to the right (files 8..9, ranks 0..5).
 * drawColorIndicator is a separate call that paints the marker and both colour drawables.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.variants.custom.BenchSquare
import com.dorvolio.chessboard.view.painters.CBPainter

class CBViewBenchPiecesPainter : CBPainter {

    private val pieceGraphicsPainter = CBPieceGraphicsPainter()

    /**
     * Both grids are reused on every draw; onDraw clears and refills the one that matches the
     * orientation.
     */
    private val benchPortraitArr = BenchPortraitArray()
    private val benchLandscapeArr = BenchLandscapeArray()

    private val colorIndicatorPainter = ColorIndicatorPainter()

    /**
     * Portrait puts white at file 7, rank 8 and black at file 7, rank 9; landscape swaps the axes
     * to files 8 and 9 on rank 7. The inset passed on is a fifth of a square, e.g. 20px for 100px
     * squares.
     */
    fun drawColorIndicator(
        canvas: Canvas,
        squareSize: Float,
        isLandscape: Boolean,
        whiteSelected: Boolean,
        indicatorBitmap: Bitmap,
        whiteDrawable: Drawable,
        blackDrawable: Drawable,
    ) {
        colorIndicatorPainter.drawColorIndicator(
            canvas,
            indicatorBitmap,
            squareSize,
            squareSize / 5,
            isLandscape,
            whiteSelected
        )
        pieceGraphicsPainter.drawPieceOnCanvas(
            canvas = canvas,
            fileIdx = if (!isLandscape) 7 else 8,
            rankIdx = if (!isLandscape) 8 else 7,
            squareSize = squareSize,
            pieceGraphics = whiteDrawable,
        )
        pieceGraphicsPainter.drawPieceOnCanvas(
            canvas = canvas,
            fileIdx = if (!isLandscape) 7 else 9,
            rankIdx = if (!isLandscape) 9 else 7,
            squareSize = squareSize,
            pieceGraphics = blackDrawable,
        )
    }

    /**
     * Entry point for the painter interface; it always draws the portrait layout and ignores
     * flipBoard, density and board.
     */
    override fun onDraw(
        canvas: Canvas,
        flipBoard: Boolean,
        density: Float,
        squareSize: Float,
        board: Board?,
        theme: ChessBoardTheme,
    ) = onDraw(
        canvas = canvas,
        squareSize = squareSize,
        isLandscape = false,
        theme = theme,
    )

    fun onDraw(
        canvas: Canvas,
        squareSize: Float,
        isLandscape: Boolean,
        theme: ChessBoardTheme,
    ) {
        val benchSquaresToPrice: Set<Map.Entry<BenchSquare, Piece>> =
            BenchSquare.getPieceMap(isLandscape).entries
        if (!isLandscape) {
            // Clearing first is what removes pieces that left the bench since the last draw,
            // because populate only writes occupied cells.
            benchPortraitArr.clear()
            benchPortraitArr.populate(benchSquaresToPrice)
            // portrait bench occupies ranks 8..9 and files 0..5
            for (rank in 8..9) {
                for (file in 0..5) {
                    val piece: Piece? = benchPortraitArr.get(rank = rank, file = file)
                    piece?.let {
                        val pieceGraphics = theme.piecesGraphics[it]
                        // A piece with no drawable in the theme is skipped.
                        if (pieceGraphics != null) {
                            pieceGraphicsPainter.drawPieceOnCanvas(
                                canvas = canvas,
                                fileIdx = file,
                                rankIdx = rank,
                                squareSize = squareSize,
                                pieceGraphics = pieceGraphics,
                            )
                        }
                    }
                }
            }
        } else {
            benchLandscapeArr.clear()
            benchLandscapeArr.populate(benchSquaresToPrice)
            for (rank in 0..5) {
                for (file in 8..9) {
                    val piece: Piece? = benchLandscapeArr.get(rank = rank, file = file)
                    piece?.let {
                        val pieceGraphics = theme.piecesGraphics[it]
                        if (pieceGraphics != null) {
                            pieceGraphicsPainter.drawPieceOnCanvas(
                                canvas = canvas,
                                fileIdx = file,
                                rankIdx = rank,
                                squareSize = squareSize,
                                pieceGraphics = pieceGraphics,
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Portrait grid of 2 rows by 6 columns: view rank 8 maps to row 0, rank 9 maps to row 1, and
     * files map directly. A square outside ranks 8..9 or files 0..5 makes get or populate throw.
     */
    class BenchPortraitArray {

        private val width = 6
        private val height = 2
        private val arr: Array<Array<Piece?>> = Array(height) { Array(width) { null } }

        fun clear() {
            for (rank in 0 until height) {
                for (file in 0 until width) {
                    arr[rank][file] = null
                }
            }
        }

        fun get(rank: Int, file: Int): Piece? {
            return arr[rank - 8][file]
        }

        fun populate(benchEntries: Set<Map.Entry<BenchSquare, Piece>>) {
            for (entry in benchEntries) {
                val square = entry.key
                val piece = entry.value
                // Uses unflipped view indices, so a square at view rank 9, file 3 lands in
                // arr[1][3]; if two squares share indices, the later entry wins.
                arr[square.viewRankIdx(false) - 8][square.viewFileIdx(false)] = piece
            }
        }
    }

    /**
     * Landscape grid of 6 rows by 2 columns: view file 8 maps to column 0, file 9 maps to column
     * 1, and ranks map directly.
     */
    class BenchLandscapeArray {

        private val width = 2
        private val height = 6
        private val arr: Array<Array<Piece?>> = Array(height) { Array(width) { null } }

        fun clear() {
            for (rank in 0 until height) {
                for (file in 0 until width) {
                    arr[rank][file] = null
                }
            }
        }

        fun get(rank: Int, file: Int): Piece? {
            return arr[rank][file - 8]
        }

        fun populate(benchEntries: Set<Map.Entry<BenchSquare, Piece>>) {
            for (entry in benchEntries) {
                val square = entry.key
                val piece = entry.value
                arr[square.viewRankIdx(false)][square.viewFileIdx(false) - 8] = piece
            }
        }
    }


    /**
     * Draws the selection bitmap as a narrow strip across the edge between the marker square and
     * the selected colour's drawable. rect and paint are overwritten on each call.
     */
    class ColorIndicatorPainter {

        private val rect = RectF()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        fun drawColorIndicator(
            canvas: Canvas,
            indicatorBitmap: Bitmap,
            squareSize: Float,
            inset: Float,
            landscape: Boolean,
            whiteSelected: Boolean,
        ) {
            // Portrait uses column 6 on row 8 for white or row 9 for black; landscape uses row 6
            // on column 8 for white or column 9 for black.
            val file = when {
                landscape && whiteSelected -> 8
                landscape -> 9
                else -> 6
            }
            val rank = when {
                landscape -> 6
                whiteSelected -> 8
                else -> 9
            }

            if (landscape) {
                // The landscape rect is the portrait shape rotated: landscape white with
                // squareSize 100 gives (830, 680, 870, 720), which straddles rank 6 and the white
                // drawable at rank 7.
                rect.set(
                    file * squareSize + 1.5f * inset,
                    rank * squareSize + 4 * inset,
                    file * squareSize + squareSize - 1.5f * inset,
                    rank * squareSize + squareSize + inset,
                )
            } else {
                // With squareSize 100 and inset 20, portrait white gives (680, 830, 720, 870).
                // That is 0.4 of a square wide, centred on rank 8, and it straddles files 6 and 7.
                rect.set(
                    file * squareSize + 4 * inset,
                    rank * squareSize + 1.5f * inset,
                    file * squareSize + squareSize + inset,
                    rank * squareSize + squareSize - 1.5f * inset,
                )
            }
            // A null source rect scales the whole bitmap into rect.
            canvas.drawBitmap(
                indicatorBitmap,
                null,
                rect,
                paint,
            )
        }
    }
}
