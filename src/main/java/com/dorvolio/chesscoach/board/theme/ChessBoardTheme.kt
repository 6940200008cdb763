/*
 * Holds the board's highlight colour and supplies piece images for drawing. pieceGraphics builds
 * one Piece-to-Drawable map per star setting on first use and reuses it later. pieceResources
 * recomputes the resource ids on every call. Both rely on the Piece mapping functions in the theme
 * package.
 */
package com.dorvolio.chesscoach.board.theme

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.UiThread
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.shadow.view.color
import com.dorvolio.chesscoach.R

data class ChessBoardTheme(
    @ColorInt val dragHighlightColor: Int,
) {
    /**
     * These caches are declared in the class body, so equals, hashCode and copy ignore them, and a
     * copied theme starts with empty caches.
     */
    private var piecesGraphicsCached: Map<Piece, Drawable>? = null
    private var piecesGraphicsWithBlackStarCached: Map<Piece, Drawable>? = null

    /**
     * The caches are read and written without locking, which is why calls belong on the UI thread.
     * Each cache is filled using the first caller's context, and later calls reuse it whatever
     * context they pass.
     */
    @UiThread
    fun pieceGraphics(withBlackStars: Boolean, context: Context): Map<Piece, Drawable> {
        return if (withBlackStars) {
            piecesGraphicsWithBlackStarCached
                ?: Piece.values()
                    .associateWith { it.fallbackDrawable(context, withBlackStars = true) }
                    .toMap()
                    .also {
                        piecesGraphicsWithBlackStarCached = it
                    }
        } else {
            piecesGraphicsCached
                ?: Piece.values()
                    .associateWith { it.fallbackDrawable(context, withBlackStars = false) }
                    .toMap()
                    .also {
                        piecesGraphicsCached = it
                    }
        }
    }

    /**
     * There is no cache here, so every call builds a new map.
     */
    fun pieceResources(withBlackStars: Boolean): Map<Piece, Int> {
        return Piece.values().associateWith { it.drawableResource(withBlackStars) }
    }

    companion object {
        @SuppressLint("ResourceAsColor")
        fun getDefaultTheme(context: Context) = ChessBoardTheme(
            dragHighlightColor = context.color(R.color.selected_square_circle),
        )
    }
}
