/*
 * Maps each chess piece to its drawable resource and loads that resource as a Drawable. The star
 * flag changes only the black pawn's image, so both the id and the loaded drawable depend on it.
 */
package com.dorvolio.chesscoach.board.theme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.dorvolio.chessboard.Piece
import com.dorvolio.chesscoach.R

@DrawableRes
fun Piece.drawableResource(withBlackStars: Boolean): Int = when (this) {
    Piece.WHITE_PAWN -> R.drawable.ic_white_pawn
    Piece.BLACK_PAWN -> if (withBlackStars) R.drawable.ic_black_star else R.drawable.ic_black_pawn
    Piece.WHITE_KNIGHT -> R.drawable.ic_white_knight
    Piece.BLACK_KNIGHT -> R.drawable.ic_black_knight
    Piece.WHITE_BISHOP -> R.drawable.ic_white_bishop
    Piece.BLACK_BISHOP -> R.drawable.ic_black_bishop
    Piece.WHITE_ROOK -> R.drawable.ic_white_rook
    Piece.BLACK_ROOK -> R.drawable.ic_black_rook
    Piece.WHITE_QUEEN -> R.drawable.ic_white_queen
    Piece.BLACK_QUEEN -> R.drawable.ic_black_queen
    Piece.WHITE_KING -> R.drawable.ic_white_king
    Piece.BLACK_KING -> R.drawable.ic_black_king
}

/**
 * A null theme is passed. The !! throws NullPointerException if the resource cannot be loaded.
 */
fun Piece.fallbackDrawable(context: Context, withBlackStars: Boolean): Drawable =
    ResourcesCompat.getDrawable(context.resources, drawableResource(withBlackStars), null)!!
