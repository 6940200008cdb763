/*
 * Draws a button background as three layers in order: a stroked border inset by half the stroke
 * width, a filled rectangle inset by the padding, and an overlay bitmap at half alpha drawn into
 * that filled area. Sizes given in dp are converted with the display density on every draw. The
 * bitmap's source rectangle is chosen on every draw, so it keeps the aspect of the fill area when
 * scaled up.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

class BeautifulButtonDrawable(val context: Context) : Drawable() {
    private val backgroundBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.button_overlay)

    private val strokePaint = Paint().apply {
        color = ResourcesCompat.getColor(context.resources, R.color.buttonBaseColor, null)
        style = Paint.Style.STROKE
        strokeWidth = LINE_WIDTH.toPx()
        isAntiAlias = true
    }
    private val backgroundPaint = Paint().apply {
        color = ResourcesCompat.getColor(context.resources, R.color.buttonBaseColor, null)
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val paintBitmap = Paint().apply {
        // 128 of 255, so the overlay lets about half of the base color show through.
        alpha = 128
    }
    private val outerRect = Rect()
    private val innerRect = Rect()
    private val bgImageRect = Rect()

    private fun Float.toPx() = this * context.resources.displayMetrics.density

    override fun draw(canvas: Canvas) {
        val w = 1f.toPx().toInt() // half the stroke width, keeps the stroke inside the bounds
        // With density 3, the 6 px stroke centred on 3 px covers 0 to 6 px, and the fill starts at
        // 9 px, leaving a thin gap.
        val p = BACKGROUND_PADDING.toPx().toInt()
        outerRect.set(w, w, bounds.width() - w, bounds.height() - w)
        innerRect.set(p, p, bounds.width() - p, bounds.height() - p)
        // When the fill area is larger than the bitmap, the full bitmap width or height is cropped
        // to the fill aspect and scaled up; for example, a 200x100 bitmap with a 282x132 fill
        // (aspect about 2.14) gives a 200x93 source.
        if (innerRect.width() > backgroundBitmap.width || innerRect.height() > backgroundBitmap.height) {
            val aspectRatio = innerRect.width().toFloat() / innerRect.height()
            val bgAspectRatio =
                backgroundBitmap.width.toFloat() / backgroundBitmap.height
            bgImageRect.set(
                0, 0,
                if (aspectRatio >= bgAspectRatio) backgroundBitmap.width else (backgroundBitmap.height * aspectRatio).toInt(),
                if (aspectRatio <= bgAspectRatio) backgroundBitmap.height else (backgroundBitmap.width / aspectRatio).toInt()
            )
        } else {
            // Otherwise the top-left corner of the bitmap, at the fill size, is drawn without
            // scaling.
            bgImageRect.set(0, 0, innerRect.width(), innerRect.height())
        }
        canvas.drawRect(outerRect, strokePaint)
        canvas.drawRect(innerRect, backgroundPaint)
        canvas.drawBitmap(backgroundBitmap, bgImageRect, innerRect, paintBitmap)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    companion object {
        private const val LINE_WIDTH = 2f
        private const val BACKGROUND_PADDING = 3f
    }
}
