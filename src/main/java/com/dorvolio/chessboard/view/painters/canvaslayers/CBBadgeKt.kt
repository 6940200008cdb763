/*
 * Draws badges relative to the canvas origin. translateCanvas first moves the origin near a
 * square's corner. Then draw paints a still badge, or drawScaleAnim and drawExplodeAnim paint one
 * animation frame for a given progress. Every function draws a shadow circle centred at (offset,
 * offset), pushed down by a twentieth of the badge size, under the drawable bounded to (0, 0,
 * badgeSize, badgeSize). The animated functions reuse the badge's animPaint and leave the canvas
 * scaled when they return.
 */
@file:JvmName("CBBadgeKt")

package com.dorvolio.chessboard.view.painters.canvaslayers

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.view.painters.canvaslayers.CBBadge.Animated.Companion.ANIM_EXPLODE_RADIUS_SIMPLE
import com.dorvolio.chessboard.view.painters.canvaslayers.CBBadge.Animated.Companion.ANIM_EXPLODE_RADIUS_WITH_SHOCKWAVE
import com.dorvolio.chessboard.view.painters.canvaslayers.CBBadge.Animated.Companion.ANIM_SCALE_END
import com.dorvolio.chessboard.view.painters.canvaslayers.CBBadge.Animated.Companion.ANIM_SCALE_START
import com.dorvolio.chessboard.view.painters.canvaslayers.CBBadge.Animated.Companion.ANIM_SHOCKWAVE_RADIUS
import com.dorvolio.chessboard.view.painters.canvaslayers.CBBadge.Animated.Companion.ANIM_SHOCKWAVE_STROKE_WIDTH_END
import com.dorvolio.chessboard.view.painters.canvaslayers.CBBadge.Animated.Companion.ANIM_SHOCKWAVE_STROKE_WIDTH_START

import com.google.android.material.math.MathUtils

internal fun CBBadge.draw(
    canvas: Canvas,
    squareSize: Float,
) {
    // The shadow circle and the drawable share the same box size. For example, a badgeSize of 40
    // puts the shadow 2 px below the badge centre.
    val badgeSize = squareSize.half()
    val offset = badgeSize.half()
    val centerX = offset
    // offset the shadow down a bit
    val centerY = offset + (badgeSize / 20f)
    val radius = offset
    canvas.drawCircle(centerX, centerY, radius, shadowPaint)

    drawable.apply {
        // toInt truncates, so a fractional badge size is rounded down for the drawable bounds.
        val badge = badgeSize.toInt()
        setBounds(0, 0, badge, badge)
        draw(canvas)
    }
}

/**
 * Scales the whole badge about its centre from 0.2 to 1.2 times size. It then covers the badge
 * with a white circle that fades out. At progress 0.5 the scale is 0.7 and the white alpha is 127.
 */
internal fun CBBadge.Animated.drawScaleAnim(
    canvas: Canvas,
    squareSize: Float,
    progress: Float,
) {
    val badgeSize = squareSize.half()
    val offset = badgeSize.half()
    val centerX = offset
    val centerY = offset
    val shadowCenterY = offset + (badgeSize / 20f)
    val radius = offset

    val scale = MathUtils.lerp(ANIM_SCALE_START, ANIM_SCALE_END, progress)
    // This scale is not undone, so the shadow, the drawable and the white circle are all drawn
    // scaled, and the canvas stays scaled afterwards.
    canvas.scale(scale, scale, centerX, centerY)

    canvas.drawCircle(centerX, shadowCenterY, radius, shadowPaint)
    drawable.apply {
        val badge = badgeSize.toInt()
        setBounds(0, 0, badge, badge)
        draw(canvas)
    }

    animPaint.style = Paint.Style.FILL
    animPaint.color = Color.WHITE
    animPaint.alpha = (255 * (1f - progress)).toInt()
    canvas.drawCircle(centerX, centerY, radius, animPaint)
}

/**
 * A frame that follows the scale animation. The shadow and drawable shrink from 1.2 back to 1.0
 * scale, while a burst in explosionColor grows from the badge radius to explodeRadius and fades.
 * With the shockwave type, a ring also grows out to 1.5 square sizes.
 */
internal fun CBBadge.Animated.drawExplodeAnim(
    canvas: Canvas,
    squareSize: Float,
    animationType: CBBadgeAnimationType,
    progress: Float,
) {
    val badgeSize = squareSize.half()
    val offset = badgeSize.half()
    val centerX = offset
    val centerY = offset
    val shadowCenterY = offset + (badgeSize / 20f)
    val radius = offset

    // shrink the shadow back from the enlarged size
    val scale = MathUtils.lerp(ANIM_SCALE_END, 1f, progress)
    // save and restore confine the scale to the shadow, so the burst and ring below are drawn at
    // unscaled size. At progress 0.5 the scale is 1.1.
    canvas.save()
    canvas.scale(scale, scale, centerX, centerY)
    canvas.drawCircle(centerX, shadowCenterY, radius, shadowPaint)
    canvas.restore()

    val explodeRadius = when (animationType) {
        CBBadgeAnimationType.EXPLODE -> {
            squareSize * ANIM_EXPLODE_RADIUS_SIMPLE
        }
        CBBadgeAnimationType.EXPLODE_WITH_SHOCKWAVE -> {
            squareSize * ANIM_EXPLODE_RADIUS_WITH_SHOCKWAVE
        }
    }
    // make the explosion expand from the badge radius and fade out
    // as time progresses
    animPaint.style = Paint.Style.FILL
    animPaint.color = explosionColor
    // The alpha goes from 255 down to 6, never fully transparent at progress 1. At progress 0.5 it
    // is 130.
    animPaint.alpha = MathUtils.lerp(255f, 6f, progress).toInt()
    canvas.drawCircle(
        centerX,
        centerY,
        MathUtils.lerp(radius, explodeRadius, progress),
        animPaint
    )
    // The ring reuses the burst's color and alpha and only switches to stroke. With a squareSize
    // of 100 at progress 0.5, its width is 12.5 and its radius is halfway from the badge radius to
    // 150.
    if (animationType == CBBadgeAnimationType.EXPLODE_WITH_SHOCKWAVE) {
        animPaint.style = Paint.Style.STROKE
        animPaint.strokeWidth = squareSize * MathUtils.lerp(
            ANIM_SHOCKWAVE_STROKE_WIDTH_START,
            ANIM_SHOCKWAVE_STROKE_WIDTH_END,
            progress,
        )
        canvas.drawCircle(
            centerX,
            centerY,
            MathUtils.lerp(radius, squareSize * ANIM_SHOCKWAVE_RADIUS, progress),
            animPaint
        )
    }

    // The drawable is scaled to match the shadow. Unlike the shadow's scale, this one is not
    // restored and remains on the canvas.
    canvas.scale(scale, scale, centerX, centerY)
    drawable.apply {
        val badge = badgeSize.toInt()
        setBounds(0, 0, badge, badge)
        draw(canvas)
    }
}

/**
 * Translates the canvas to the badge's origin for a square, in view coordinates. In the last view
 * column (index 7) it shifts left of the square's left edge by smallOffset; elsewhere it shifts
 * right by bigOffset. In the top view row (index 0) it shifts down by bigOffset; elsewhere it
 * shifts up by smallOffset. It must run before the draw functions, which draw at the origin.
 */
internal fun CBBadge.translateCanvas(
    canvas: Canvas,
    square: Square,
    squareSize: Float,
    flipBoard: Boolean,
) {
    val badgeX = square.viewFileIdx(flipBoard).toFloat()
    val adjustedX = when (badgeX.toInt()) {
        7 -> {
            badgeX * squareSize - squareSize.smallOffset()
        }
        else -> {
            badgeX * squareSize + squareSize.bigOffset()
        }
    }

    val badgeY = square.viewRankIdx(flipBoard).toFloat()
    val adjustedY = when (badgeY.toInt()) {
        0 -> {
            badgeY * squareSize + squareSize.bigOffset()
        }
        else -> {
            badgeY * squareSize - squareSize.smallOffset()
        }
    }

    canvas.translate(adjustedX, adjustedY)
}
