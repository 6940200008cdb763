package com.dorvolio.chessboard.themes

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

interface CBResources {
    /**
     * Provides the font size used for rendering chessboard coordinates.
     */
    val coordinateFontSizeProvider: () -> Float

    @get:ColorInt
    val coordinateColorDark: Int

    @get:ColorInt
    val coordinateColorLight: Int

    @get:ColorInt
    val moveToIndicatorColor: Int

    @get:ColorInt
    val hintArrowColor: Int

    @get:ColorInt
    val shadowColor: Int

    @get:ColorInt
    val correctMoveColor: Int

    @get:ColorInt
    val incorrectMoveColor: Int

    /**
     * Color used when highlighting legal moves.
     */
    @get:ColorInt
    val legalMovesHighlightColor: Int

    /**
     * Color used when highlighting key positions.
     */
    @get:ColorInt
    val keyPositionsHighlightColor: Int

    /**
     * Color used for the background of the board's white squares.
     */
    @get:ColorInt
    val boardWhiteBg: Int

    /**
     * Color used for the background of the board's black squares.
     */
    @get:ColorInt
    val boardBlackBg: Int

    /**
     * Color used when highlighting premoves.
     */
    @get:ColorInt
    val premovesHighlightColor: Int

    val correctMoveDrawable: Drawable
    val incorrectMoveDrawable: Drawable
    val tryAgainDrawable: Drawable
}
