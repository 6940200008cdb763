/*
 * Paints a button background for one BeautifulButtonType and enabled state. It draws a stroked
 * outer rectangle, a filled inner rectangle and, for NORMAL and DANGEROUS only, a half-transparent
 * overlay bitmap that is cropped and scaled into the inner rectangle. Colours, stroke width and
 * alpha are fixed into paints once at construction, so changing the type or enabled state needs a
 * new instance. The draw method, by contrast, recomputes every rectangle from the current bounds
 * on each call. Sizes are kept in dp and converted to pixels with the display density where they
 * are used.
 */
package com.dorvolio.chesscoach.views

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.dorvolio.chesscoach.R

class BeautifulButtonDrawable(
    val context: Context,
    val type: BeautifulButtonType,
    private val isEnabled: Boolean,
) : Drawable() {

    companion object {
        private const val ENABLED_ALPHA = 255
        /**
         * Disabled buttons are drawn at half opacity; integer division makes this 127.
         */
        private const val DISABLED_ALPHA = ENABLED_ALPHA / 2

        /**
         * Widths are in dp and become pixels through toPx.
         */
        private const val LINE_WIDTH = 2F
        private const val THIN_LINE_WIDTH = 1F

        // distance in dp between outer button border and inner background for the button drawable
        private const val BACKGROUND_PADDING = 3F
    }

    private val strokePaint = Paint().apply {
        // Border colour for each type. The when is exhaustive, so every enum entry needs a case
        // here.
        val color = when (type) {
            BeautifulButtonType.NORMAL -> ResourcesCompat.getColor(context.resources, R.color.buttonBaseColor, null)
            BeautifulButtonType.HOME_SUBSCRIBE -> ResourcesCompat.getColor(context.resources, R.color.smoke, null)
            BeautifulButtonType.PURCHASE_MONTHLY -> ResourcesCompat.getColor(context.resources, R.color.buttonBaseColor, null)
            BeautifulButtonType.PURCHASE_ANNUAL -> ResourcesCompat.getColor(context.resources, R.color.smoke, null)
            BeautifulButtonType.RESTORE_PURCHASES -> ResourcesCompat.getColor(context.resources, R.color.shadow, null)
            BeautifulButtonType.AUTHENTICATION -> ResourcesCompat.getColor(context.resources, R.color.shadow, null)
            BeautifulButtonType.DANGEROUS -> ResourcesCompat.getColor(context.resources, R.color.milkChocolateColor, null)
        }

        setColor(color)
        style = Paint.Style.STROKE
        strokeWidth = strokeWidth().toPx()
        isAntiAlias = true
        // This must follow setColor, which takes alpha from the colour resource and would
        // otherwise override it.
        alpha = if (isEnabled) ENABLED_ALPHA else DISABLED_ALPHA

        // Only the authentication border gets round joins and caps, with corners rounded by a
        // CornerPathEffect using the auth_button_rounded_corner_radius dimension.
        if (type == BeautifulButtonType.AUTHENTICATION) {
            isDither = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // authentication button has rounded corners
            pathEffect = CornerPathEffect(context.resources.getDimension(R.dimen.auth_button_rounded_corner_radius))
        }
    }

    private val backgroundPaint = Paint().apply {
        val color = when (type) {
            BeautifulButtonType.NORMAL -> ResourcesCompat.getColor(context.resources, R.color.buttonBaseColor, null)
            BeautifulButtonType.HOME_SUBSCRIBE -> ResourcesCompat.getColor(context.resources, R.color.smoke, null)
            BeautifulButtonType.PURCHASE_MONTHLY -> ResourcesCompat.getColor(context.resources, R.color.buttonBaseColor, null)
            BeautifulButtonType.PURCHASE_ANNUAL -> ResourcesCompat.getColor(context.resources, R.color.smoke, null)
            BeautifulButtonType.RESTORE_PURCHASES -> ResourcesCompat.getColor(context.resources, R.color.champagne, null)
            BeautifulButtonType.AUTHENTICATION -> ResourcesCompat.getColor(context.resources, R.color.transparent, null)
            BeautifulButtonType.DANGEROUS -> ResourcesCompat.getColor(context.resources, R.color.milkChocolateColor, null)
        }

        setColor(color)
        style = Paint.Style.FILL
        isAntiAlias = true
        // AUTHENTICATION gets a zero-alpha fill whatever its enabled state, so only its border
        // shows.
        alpha = when (type) {
            BeautifulButtonType.AUTHENTICATION -> 0
            else -> if (isEnabled) ENABLED_ALPHA else DISABLED_ALPHA
        }
    }

    /**
     * Decoded again for each drawable instance, and BeautifulButton builds a new instance on every
     * restyle.
     */
    private val backgroundBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.button_overlay)
    private val paintBitmap = Paint().apply {
        // 128 of 255 draws the overlay at about half opacity over the fill.
        alpha = 128
    }

    /**
     * Reset inside each draw call rather than allocated there.
     */
    private var outerRect = Rect()
    private var innerRect = Rect()
    private var bgImageRect = Rect()

    override fun draw(canvas: Canvas) {
        // prepare rectangles in the coordinate system from the canvas
        val outerRectPadding = (strokeWidth()/2).toPx().toInt()
        // The outer inset is half the stroke width because a stroke is centred on its rectangle
        // edge. At density 3, a 2 dp line gets a 3 px inset and covers pixels 0 to 6. A 3 dp inner
        // inset (9 px) then leaves a 1 dp gap before the fill. For thin-line types, the fill
        // starts about where the 1 dp stroke ends, give or take rounding.
        val innerRectPadding = innerRectPadding().toPx().toInt()
        outerRect.set(outerRectPadding, outerRectPadding, bounds.width() - outerRectPadding, bounds.height() - outerRectPadding)
        innerRect.set(innerRectPadding, innerRectPadding, bounds.width() - innerRectPadding, bounds.height() - innerRectPadding)

        // If the inner area fits inside the bitmap, the bitmap's top-left corner is copied at 1:1
        // size with no scaling.
        if (innerRect.width() <= backgroundBitmap.width && innerRect.height() <= backgroundBitmap.height) {
            // Copy 1:1, we have enough space and no need to trim anything
            bgImageRect.set(0, 0, innerRect.width(), innerRect.height())
        } else {
            // Copy the biggest top-left rectangle having proper aspect ratio

            val innerRectAspectRatio = innerRect.width().toFloat() / innerRect.height()
            // Otherwise the source is the largest top-left crop with the inner rectangle's aspect
            // ratio, which drawBitmap then stretches. With a 400x100 bitmap (ratio 4), a 600x100
            // inner area (ratio 6) keeps width 400 and takes height 400/6 = 66. A 300x150 area
            // (ratio 2) keeps height 100 and takes width 200.
            val backgroundBitmapAspectRatio = backgroundBitmap.width.toFloat() / backgroundBitmap.height
            bgImageRect.set(
                0, 0,
                if (innerRectAspectRatio >= backgroundBitmapAspectRatio)
                    backgroundBitmap.width
                else
                    (backgroundBitmap.height * innerRectAspectRatio).toInt(),
                if (innerRectAspectRatio <= backgroundBitmapAspectRatio)
                    backgroundBitmap.height
                else
                    (backgroundBitmap.width / innerRectAspectRatio).toInt()
            )
        }

        canvas.drawRect(outerRect, strokePaint)
        // Color.TRANSPARENT is zero in every ARGB channel, so only such a fill is skipped. A
        // zero-alpha paint with nonzero RGB still issues an invisible draw.
        if (backgroundPaint.color != Color.TRANSPARENT) {
            canvas.drawRect(innerRect, backgroundPaint)
        }
        // Only NORMAL and DANGEROUS get the overlay bitmap; every other type shows just the border
        // and fill.
        when (type) {
            BeautifulButtonType.NORMAL, BeautifulButtonType.DANGEROUS -> drawBackground(canvas)
            else -> {
                // do nothing
            }
        }
    }

    private fun drawBackground(canvas: Canvas) {
        // Copies the bgImageRect part of the bitmap into innerRect, scaling when their sizes
        // differ.
        canvas.drawBitmap(backgroundBitmap, bgImageRect, innerRect, paintBitmap)
    }

    /**
     * Returns dp, not pixels. The paint width and the outer inset both convert it with toPx.
     */
    fun strokeWidth(): Float =
        when (type) {
            BeautifulButtonType.NORMAL -> LINE_WIDTH
            BeautifulButtonType.HOME_SUBSCRIBE -> LINE_WIDTH
            BeautifulButtonType.PURCHASE_MONTHLY -> LINE_WIDTH
            BeautifulButtonType.PURCHASE_ANNUAL -> LINE_WIDTH
            BeautifulButtonType.RESTORE_PURCHASES -> THIN_LINE_WIDTH
            BeautifulButtonType.AUTHENTICATION -> THIN_LINE_WIDTH
            BeautifulButtonType.DANGEROUS -> LINE_WIDTH
        }

    /**
     * Inset of the fill in dp. Thin-line types reuse THIN_LINE_WIDTH so their fill meets the
     * border without a gap.
     */
    private fun innerRectPadding(): Float =
        when (type) {
            BeautifulButtonType.NORMAL -> BACKGROUND_PADDING
            BeautifulButtonType.HOME_SUBSCRIBE -> BACKGROUND_PADDING
            BeautifulButtonType.PURCHASE_MONTHLY -> BACKGROUND_PADDING
            BeautifulButtonType.PURCHASE_ANNUAL -> BACKGROUND_PADDING
            BeautifulButtonType.RESTORE_PURCHASES -> THIN_LINE_WIDTH
            BeautifulButtonType.AUTHENTICATION -> THIN_LINE_WIDTH
            BeautifulButtonType.DANGEROUS -> BACKGROUND_PADDING
        }

    /**
     * Converts dp to pixels by display density: for example, 2 dp at density 2.625 is 5.25 px. The
     * draw method truncates the result with toInt where it needs whole pixels.
     */
    private fun Float.toPx(): Float = this * context.resources.displayMetrics.density

    /**
     * Ignored: opacity comes only from isEnabled at construction, so alpha set from outside has no
     * effect.
     */
    override fun setAlpha(alpha: Int) {
        // NOP
    }

    /**
     * Colour filters are ignored as well.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        // NOP
    }

    /**
     * Reports TRANSLUCENT for every type and state.
     */
    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
