/*
 * Draws a prebuilt mipmap strip. The constructor turns a drawable into one bitmap, onBoundsChange
 * picks the source rectangle of the smallest copy still wide enough for the bounds, and draw
 * scales that rectangle into the bounds. The bitmap and level count live in a State shared by
 * every drawable made from it, while the source rectangle and paint belong to each instance. The
 * source rectangle is set only in onBoundsChange, so bounds must be set before a draw shows
 * anything.
 */
package com.dorvolio.chessboard.v2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Draws a bitmap whose top two thirds hold the full-size image and whose bottom third holds
 * smaller copies of it. The copy that is drawn depends on the width of the bounds.
 */
class MipmapDrawable private constructor(
    private val state: State,
) : Drawable() {

    /**
     * toBitmap uses the drawable's intrinsic size, so the drawable must already hold the full
     * image and its smaller copies laid out as described above.
     */
    constructor(drawable: Drawable, levels: Int) : this(State(drawable.toBitmap(), levels))

    private val srcRect = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(state.bitmap, srcRect, bounds, paint)
    }

    override fun getChangingConfigurations() = super.getChangingConfigurations() or state.changingConfigurationsFlags

    override fun getConstantState() = state.also {
        @Suppress("DEPRECATION")
        it.changingConfigurationsFlags = it.changingConfigurationsFlags or changingConfigurations
    }

    /**
     * Only the full-size area counts, so a bitmap 768 pixels tall reports 512.
     */
    override fun getIntrinsicHeight() = state.bitmap.height * 2 / 3

    override fun getIntrinsicWidth() = state.bitmap.width

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // The checks run from the smallest copy up. With a bitmap 512 wide and 768 tall and bounds
        // 100 wide, 100 is not below 64 but is below 128, so with three or more levels the source
        // runs from x 256 to 384 and y 512 to 640.
        if (state.levels >= 4 && bounds.width() < intrinsicWidth / 8) {
            srcRect.left = intrinsicWidth / 2 + intrinsicWidth / 4
            srcRect.right = intrinsicWidth / 2 + intrinsicWidth / 4 + intrinsicWidth / 8
            srcRect.top = intrinsicHeight
            srcRect.bottom = intrinsicHeight + intrinsicHeight / 8
        } else if (state.levels >= 3 && bounds.width() < intrinsicWidth / 4) {
            srcRect.left = intrinsicWidth / 2
            srcRect.right = intrinsicWidth / 2 + intrinsicWidth / 4
            srcRect.top = intrinsicHeight
            srcRect.bottom = intrinsicHeight + intrinsicHeight / 4
        } else if (state.levels >= 2 && bounds.width() < intrinsicWidth / 2) {
            srcRect.left = 0
            srcRect.right = intrinsicWidth / 2
            srcRect.top = intrinsicHeight
            srcRect.bottom = intrinsicHeight + intrinsicHeight / 2
        } else {
            srcRect.left = 0
            srcRect.right = intrinsicWidth
            srcRect.top = 0
            srcRect.bottom = intrinsicHeight
        }
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity() = PixelFormat.OPAQUE

    class State(
        val bitmap: Bitmap,
        val levels: Int,
    ) : ConstantState() {
        override fun newDrawable() = MipmapDrawable(this)

        @Suppress("DEPRECATION")
        var changingConfigurationsFlags = 0

        @Deprecated("Deprecated in Java")
        override fun getChangingConfigurations() = changingConfigurationsFlags
    }
}
