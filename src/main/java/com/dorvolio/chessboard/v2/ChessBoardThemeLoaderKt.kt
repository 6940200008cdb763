/*
 * Turns piece graphics into a Drawable by wrapping bitmaps in a BitmapDrawable for the context's
 * resources and returning drawables unchanged.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.dorvolio.chessboard.vm.CBPieceGraphics

fun CBPieceGraphics.toDrawable(context: Context): Drawable = when (this) {
    is CBPieceGraphics.CBBitmapPieceGraphics -> {
        BitmapDrawable(context.resources, bitmap)
    }

    is CBPieceGraphics.CBDrawablePieceGraphics -> drawable
}
