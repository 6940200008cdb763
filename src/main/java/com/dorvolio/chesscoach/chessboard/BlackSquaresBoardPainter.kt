/*
 * Draws the board squares from a cached bitmap, rebuilding it only when the square size or the
 * provided AppSettings differ from those used last time. BoardSquaresDrawer produces the bitmap
 * using the settings' boardStyle, and it is drawn at the canvas origin. The cache fields are
 * written together, only after a rebuild.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.dorvolio.chessboard.Board
import com.dorvolio.chesscoach.AppSettings
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme
import com.dorvolio.chesscoach.board.view.painters.CBPainter
import javax.inject.Provider

class BlackSquaresBoardPainter(
    context: Context,
    @ChessBoardAppSettingsProvider private val boardAppSettingsProvider: Provider<AppSettings>,
) : CBPainter {

    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class ChessBoardAppSettingsProvider

    private val boardSquaresDrawer = BoardSquaresDrawer(context)

    /**
     * Null until the first draw, which guarantees a rebuild.
     */
    private var cachedSquareSize: Float? = null
    private var cachedAppSettings: AppSettings? = null
    private var cachedBitmap: Bitmap? = null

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
        // A zero-width or zero-height canvas draws nothing and leaves the cache untouched.
        if (canvas.width > 0 && canvas.height > 0) {
            // Settings are compared with !=, that is equals, so a new but equal AppSettings
            // instance reuses the bitmap while a changed one forces a rebuild.
            val recreateBm =
                cachedSquareSize == null || squareSize != cachedSquareSize || boardAppSettingsProvider.get() != cachedAppSettings
            val squares: Bitmap = cachedBitmap.let { bm ->
                if (bm == null || recreateBm) {
                    boardSquaresDrawer.createBitmap(
                        boardAppSettingsProvider.get().boardStyle,
                        canvas,
                        flipBoard,
                        density,
                        squareSize,
                        true
                    ).also {
                        cachedBitmap = it
                        cachedSquareSize = squareSize
                        cachedAppSettings = boardAppSettingsProvider.get()
                    }
                } else {
                    bm
                }
            }
            canvas.drawBitmap(squares, 0f, 0f, null)
        }
    }
}
