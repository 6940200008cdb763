/*
 * Paints a speech-bubble background: the top corners and the bottom-left corner are rounded, and a
 * pointed tail sits at the bottom right. draw builds one path from the current bounds on each
 * call, fills it, then strokes the same path. Alpha and colour filters are ignored, and the
 * drawable reports itself as translucent.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

internal class SubscriptionReviewDrawable(val context: Context): Drawable() {

    // init
    private val strokePaint = Paint().apply {
        color = ResourcesCompat.getColor(context.resources, R.color.shadow, null)
        style = Paint.Style.STROKE
        // This width must stay the same as the frame_stroke value that draw uses for its insets,
        // or the outline would be clipped or misplaced.
        strokeWidth = context.resources.getDimension(R.dimen.frame_stroke)
        isAntiAlias = true
    }

    private val backgroundPaint = Paint().apply {
        color = ResourcesCompat.getColor(context.resources, R.color.champagne, null)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        val frameStroke = context.resources.getDimension(R.dimen.frame_stroke)
        // A stroke is centred on the path, so a half-stroke inset on the left and top keeps it
        // inside the bounds; the right and bottom are inset by a full stroke.
        val lineLeft: Float = frameStroke / 2
        val lineTop: Float = frameStroke / 2
        val lineRight = bounds.width() - frameStroke
        val lineBottom = bounds.height() - frameStroke
        val triangleHeight = context.resources.getDimension(R.dimen.subscription_review_speech_bubble_triangle_size)
        val radius = context.resources.getDimension(R.dimen.subscription_review_speech_bubble_corner_radius)
        Path().apply {
            // With forceMoveTo false the first arc starts the path; it sweeps from 180° to 270°,
            // left edge to top edge, inside a square twice the corner radius.
            this.arcTo(lineLeft, lineTop, lineLeft + 2 *radius, lineTop + 2 *radius,
                    180f, 90f, false)
            this.arcTo(lineRight - 2 *radius, lineTop, lineRight, lineTop + 2 *radius,
                    -90f, 90f, false)
            // This point is the tip of the tail, at the bottom-right corner, and the bubble's body
            // ends triangleHeight above it.
            this.lineTo(lineRight, lineBottom)
            // Equal x and y offsets make the tail's edge run at 45°: with triangleHeight 20 it
            // rises 20 px up and 20 px left to meet the body's bottom edge.
            this.lineTo(lineRight - triangleHeight, lineBottom - triangleHeight)
            this.lineTo(lineLeft + radius, lineBottom - triangleHeight)
            // This arc goes from 90° (bottom) to 180° (left), and close() adds the straight left
            // edge back up to the starting point.
            this.arcTo(lineLeft, lineBottom - triangleHeight - 2 *radius,
                    lineLeft + 2 *radius, lineBottom - triangleHeight,
                    90f, 90f, false)
            this.close()
            // The fill is drawn first, so the outline stays on top of it.
            canvas.drawPath(this, backgroundPaint)
            canvas.drawPath(this, strokePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        // nop
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // nop
    }

    @Suppress("OverridingDeprecatedMember", "DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

}
