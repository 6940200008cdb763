/*
 * Badge data for the board: a sealed class carrying the badge drawable and its shadow color. It
 * has a static variant and an animated variant, which adds an explosion color, a reusable paint
 * and the scale and size fractions that the drawing extensions use for animation frames. The
 * shadow paint is built once, at construction, for either variant.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Paint
import android.graphics.drawable.Drawable

/**
 * Holds badge data information
 */
internal sealed class CBBadge(
    drawable: Drawable,
    shadowColor: Int,
) {
    open val drawable: Drawable = drawable
    open val shadowColor: Int = shadowColor

    /**
     * Built once per badge and never recolored, so it always matches the shadowColor passed in.
     * Both variants pass their shadowColor up to this constructor.
     */
    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // the constructor parameter, as the overridden property is not yet set here
        color = shadowColor
    }

    data class Static(
        override val drawable: Drawable,
        override val shadowColor: Int,
    ) : CBBadge(drawable, shadowColor)

    data class Animated(
        override val drawable: Drawable,
        override val shadowColor: Int,
        val explosionColor: Int,
    ) : CBBadge(drawable, shadowColor) {
        /**
         * Shared across frames: each animation call overwrites its style, color, alpha and stroke
         * width before drawing. Any setting not overwritten stays as the last call left it.
         */
        val animPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        /**
         * Scale values are canvas scale factors. The radius and stroke values are multiples of
         * squareSize, so a squareSize of 100 gives an explode radius of 100 or 85 and a shockwave
         * radius of 150.
         */
        companion object {
            const val ANIM_SCALE_START = 0.2f
            const val ANIM_SCALE_END = 1.2f
            const val ANIM_EXPLODE_RADIUS_SIMPLE = 1f
            const val ANIM_EXPLODE_RADIUS_WITH_SHOCKWAVE = 0.85f
            const val ANIM_SHOCKWAVE_RADIUS = 1.5f
            const val ANIM_SHOCKWAVE_STROKE_WIDTH_START = 0.05f
            const val ANIM_SHOCKWAVE_STROKE_WIDTH_END = 0.2f
        }
    }
}
