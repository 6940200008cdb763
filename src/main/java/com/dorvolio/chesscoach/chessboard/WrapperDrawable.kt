/*
 * Wraps another Drawable so that it draws inside bounds shrunk by a fraction on every side, while
 * reporting a fixed square intrinsic size. onBoundsChange computes the shrunken rectangle and
 * hands it to the inner drawable, so draw can simply delegate. getPadding reports the same insets,
 * computed from the current bounds. Alpha and color filter pass straight through to the inner
 * drawable.
 */
package com.dorvolio.chesscoach.chessboard

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class WrapperDrawable(
    private val drawable: Drawable,
    // Fraction of the width and height inset on each side; 0 keeps the original bounds
    private val insetPercentage: Float,
    private val intrinsicSize: Int
) : Drawable() {

    private val tmpRect = Rect()
    private val tmpInsetRect = Rect()

    /**
     * Produces the same per-side amounts that onBoundsChange subtracts. For example, bounds of
     * 100x80 at 0.1 give 10 horizontally and 8 vertically.
     */
    private fun getInsets(insets: Rect) {
        val bounds = bounds
        val horizontal = (bounds.width() * insetPercentage).toInt()
        val vertical = (bounds.height() * insetPercentage).toInt()
        insets.set(horizontal, vertical, horizontal, vertical)
    }

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun getIntrinsicHeight(): Int = intrinsicSize

    override fun getIntrinsicWidth(): Int = intrinsicSize

    /**
     * An opaque inner drawable is reported as translucent because the inset margins around it are
     * not drawn.
     */
    override fun getOpacity(): Int {
        val opacity = drawable.opacity
        return if (opacity == PixelFormat.OPAQUE) PixelFormat.TRANSLUCENT else opacity
    }

    override fun getPadding(padding: Rect): Boolean {
        // super.getPadding fills the base padding first, then the insets are added on each side.
        // The result is true if either source produced padding.
        val drawablePadding = super.getPadding(padding)
        getInsets(tmpInsetRect)
        padding.left += tmpInsetRect.left
        padding.right += tmpInsetRect.right
        padding.top += tmpInsetRect.top
        padding.bottom += tmpInsetRect.bottom
        return drawablePadding || insetPercentage != 0f
    }

    /**
     * Each inset is truncated to an int: a width of 100 at 0.15 moves left in by 15 and right in
     * by 15, leaving 70. The inner bounds must be set here, because draw neither clips nor
     * translates.
     */
    public override fun onBoundsChange(bounds: Rect) {
        tmpRect.set(bounds)
        tmpRect.left += (bounds.width() * insetPercentage).toInt()
        tmpRect.top += (bounds.height() * insetPercentage).toInt()
        tmpRect.right -= (bounds.width() * insetPercentage).toInt()
        tmpRect.bottom -= (bounds.height() * insetPercentage).toInt()
        drawable.bounds = tmpRect
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }
}
