package com.dorvolio.chessboard.vm

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * A piece's graphics: either a bitmap or a ready drawable.
 */
sealed class CBPieceGraphics {
    data class CBBitmapPieceGraphics(val bitmap: Bitmap) : CBPieceGraphics()

    data class CBDrawablePieceGraphics(val drawable: Drawable) : CBPieceGraphics()
}
