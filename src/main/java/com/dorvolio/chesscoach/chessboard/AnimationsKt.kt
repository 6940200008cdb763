/*
 * Builds Android property animators for chess board and app UI effects: captured pieces flying off
 * or into the captured pieces bar, shaking or spinning kings, square highlights, star, achievement
 * and toast effects, and tab and view wiggles. Each effect is assembled from ObjectAnimator or
 * ValueAnimator pieces combined through parallelAnimations and sequentialAnimations. Every
 * function returns the combined Animator, except wiggle, which starts its own sequence. The two
 * capture effects share the same start delay formula, and moveToCapturedPiecesBar falls back to
 * knockOutCapturedPiece. The shake and spin builders pass mutable Ref holders between steps, so
 * each step starts where the previously built one ends, and the steps must be built in playing
 * order.
 */
@file:JvmName("AnimationsKt")

package com.dorvolio.chesscoach.chessboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.changeAlpha
import com.dorvolio.chesscoach.parallelAnimations
import com.dorvolio.chesscoach.sequentialAnimations
import com.dorvolio.chesscoach.board.view.ChessBoardView
import com.dorvolio.chesscoach.board.view.viewlayers.ChessBoardAnimationContext
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random
import com.google.android.material.tabs.TabLayout.TabView

/**
 * The item shrinks to scale zero after delay, then grows back with an overshoot; the icon shown
 * while shrinking is a placeholder and the real icon appears only once growth begins.
 */
fun achievementAnimation(itemView: View, imageView: ImageView, achievementIconResId: Int, delay: Long): Animator {
    val c1shrink = parallelAnimations(
        ObjectAnimator.ofFloat(itemView, View.SCALE_X, 1f, 0f),
        ObjectAnimator.ofFloat(itemView, View.SCALE_Y, 1f, 0f),
    ) {
        duration = 400L
        startDelay = delay
    }
    val c2grow = parallelAnimations(
        ObjectAnimator.ofFloat(itemView, View.SCALE_X, 0f, 1f),
        ObjectAnimator.ofFloat(itemView, View.SCALE_Y, 0f, 1f),
    ) {
        interpolator = OvershootInterpolator(2.5f)
        duration = 800L
    }
    // This swaps in the real icon and restores full alpha when the item is at scale zero, so the
    // change is never seen.
    c2grow.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            itemView.changeAlpha(1f)
            imageView.setImageResource(achievementIconResId)
        }
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
    val c = sequentialAnimations(c1shrink, c2grow)
    c.addListener(object : Animator.AnimatorListener {
        // This fires when the whole sequence starts, before the shrink's startDelay runs out, so
        // the dimmed placeholder is visible for the delay and the shrink.
        override fun onAnimationStart(animation: Animator) {
            itemView.changeAlpha(0.6f)
            imageView.setImageResource(R.drawable.ic_d_question)
        }
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
    return c
}

/**
 * The piece lifts by an eighth of its size, rocks 22.5 degrees to each side and drops back: 100 +
 * 200 + 200 + 100 + 100 = 700 ms. Each step starts at the value where the previous step ended, so
 * the motion has no jumps.
 */
fun dancePiece(view: View, animationContext: ChessBoardAnimationContext): Animator {
    val translation1 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -animationContext.pieceSize / 8f).apply {
        duration = 100
        interpolator = AccelerateInterpolator()
    }

    val rotation1 = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 22.5f).apply {
        duration = 200
        interpolator = AccelerateInterpolator()
    }
    val rotation2 = ObjectAnimator.ofFloat(view, View.ROTATION, 22.5f, -22.5f).apply {
        duration = 200
        interpolator = LinearInterpolator()
    }
    val rotation3 = ObjectAnimator.ofFloat(view, View.ROTATION, -22.5f, 0f).apply {
        duration = 100
        interpolator = DecelerateInterpolator()
    }

    val translation2 = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -animationContext.pieceSize / 8f, 0f).apply {
        duration = 100
        interpolator = AccelerateDecelerateInterpolator()
    }
    return sequentialAnimations(
        translation1,
        rotation1,
        rotation2,
        rotation3,
        translation2,
    )
}

/**
 * Knocks the captured piece off the board: it fades out and spins while flying
 * one square further in the direction of the capturing move.
 */
fun knockOutCapturedPiece(
    view: View,
    capturedPiecesView: ChessBoardCapturedPiecesView,
    piece: Piece,
    animationContext: ChessBoardAnimationContext,
    from: Square,
    to: Square,
    applyDelayBeforeFlyAway: Boolean,
): Animator {
    // This is the direction of the capturing move in view coordinates. For example, a capture from
    // a square to the one on its right gives a y difference of 0 and a positive x difference, so
    // the angle is 0 and the piece flies right by one square.
    val angle = atan2(
        (animationContext.squareY(to) - animationContext.squareY(from)).toFloat(),
        (animationContext.squareX(to) - animationContext.squareX(from)).toFloat()
    )
    // This is the straight-line distance between the two square origins, in pixels.
    val distanceToFly = sqrt(
        (animationContext.squareY(from) - animationContext.squareY(to)).toFloat().pow(2) +
        (animationContext.squareX(from) - animationContext.squareX(to)).toFloat().pow(2)
    )

    // wait until the capturing piece has almost reached the captured one
    val flyDuration = if (applyDelayBeforeFlyAway) {
        // The flight waits for the fraction 1 - pieceSize / distance of the board duration. With a
        // distance of four piece sizes, that fraction is 0.75, so the flight waits 75% of
        // BOARD_ANIMATION_DURATION_MS. The branches mix Float and Long, and the toLong below
        // truncates the result.
        BOARD_ANIMATION_DURATION_MS * (1 - animationContext.pieceSize / distanceToFly)
    } else {
        0L
    }
    // The bar slot is looked up now and shown when the flight ends, so it appears as the flying
    // piece fades out. If it is null, nothing is revealed.
    val capturedPiece = capturedPiecesView.lastCapturedPiece(piece)
    val flyAlphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
    // A random spin direction keeps repeated captures from looking the same.
    val flyRotationAnim = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, if (Random.nextBoolean()) 180f else -180f)
    val flyTranslationAnimX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, cos(angle) * animationContext.squareSize)
    val flyTranslationAnimY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, sin(angle) * animationContext.squareSize)
    return parallelAnimations(
        flyAlphaAnim,
        flyRotationAnim,
        flyTranslationAnimX,
        flyTranslationAnimY,
    ) {
        startDelay = flyDuration.toLong()
        duration = BOARD_ANIMATION_DURATION_MS
        interpolator = AccelerateDecelerateInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                capturedPiece?.show()
                // The listener removes itself after one run, so the slot is shown only once, even
                // if this animator is started again.
                animation.removeListener(this)
            }
        })
    }
}

fun linkedSquareHighlightAnimation(view: View): Animator {
    val makeVisible = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
        duration = 300L
        interpolator = AccelerateInterpolator()
    }
    val makeInvisible = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
        startDelay = 400L
        duration = 300L
        interpolator = DecelerateInterpolator()
    }
    return sequentialAnimations(makeVisible, makeInvisible)
}

/**
 * Moves the captured piece along a curved path from its square to its slot in the
 * captured pieces bar, scaling it to the slot's size. Falls back to
 * [knockOutCapturedPiece] when the bar has no slot for the piece.
 */
fun moveToCapturedPiecesBar(
    view: View,
    capturedPiecesView: ChessBoardCapturedPiecesView,
    piece: Piece,
    boardView: ChessBoardView,
    animationContext: ChessBoardAnimationContext,
    from: Square,
    to: Square,
    applyDelayBeforeFlyAway: Boolean,
): Animator {
    val distanceToFly = sqrt(
        (animationContext.squareY(from) - animationContext.squareY(to)).toFloat().pow(2) +
                (animationContext.squareX(from) - animationContext.squareX(to)).toFloat().pow(2)
    )
    // This uses the same delay rule as knockOutCapturedPiece, so both capture styles start at the
    // same moment.
    val flyDuration = if (applyDelayBeforeFlyAway) {
        BOARD_ANIMATION_DURATION_MS * (1 - animationContext.pieceSize / distanceToFly)
    } else {
        0L
    }

    // The square size comes from the board width divided by eight rather than from
    // animationContext, so it matches the board view's own layout.
    val squareSize = boardView.width.toFloat() / 8
    // The indices follow flipBoard, so the start point is the square as it is drawn, not its
    // logical position.
    val fileIdx = to.viewFileIdx(boardView.flipBoard)
    val rankIdx = to.viewRankIdx(boardView.flipBoard)
    // Screen positions of the board and the bar are read so that the slot's bar-relative origin
    // can be shifted into board coordinates.
    val boardLocation = IntArray(2)
    boardView.getLocationOnScreen(boardLocation)
    val boardX = boardLocation[0]
    val boardY = boardLocation[1]

    val capturedPiecesLocation = IntArray(2)
    capturedPiecesView.getLocationOnScreen(capturedPiecesLocation)
    val capturedPiecesX = capturedPiecesLocation[0]
    val capturedPiecesY = capturedPiecesLocation[1]

    // With no slot for this piece, the effect becomes the knock-out flight, with the same
    // arguments and delay setting.
    val capturedPiece = capturedPiecesView.lastCapturedPiece(piece) ?: return knockOutCapturedPiece(
        view,
        capturedPiecesView,
        piece,
        animationContext,
        from,
        to,
        applyDelayBeforeFlyAway = applyDelayBeforeFlyAway,
    )

    // This is the centre of the target square. With squareSize 100, fileIdx 2 and rankIdx 5, the
    // start is (250, 550).
    val start = Pair(fileIdx * squareSize + squareSize / 2, rankIdx * squareSize + squareSize / 2)
    // slot position in the captured pieces bar, in board coordinates
    val end = Pair(
        capturedPiece.originX + (capturedPiecesX - boardX),
        capturedPiece.originY + (capturedPiecesY - boardY),
    )
    // This is the slot height relative to the square, which is the scale the piece ends at. Before
    // layout, squareSize is 0, and the ratio becomes 0 instead of dividing by zero.
    val startPieceRatio = when {
        squareSize > 0f -> capturedPiece.originHeight / squareSize
        else -> 0f
    }
    val path = Path().apply {
        moveTo(start.first, start.second)
        // Both control points sit at (start.x, end.y), so the path leaves the square mostly
        // vertically and bends toward the slot horizontally near the end.
        cubicTo(start.first, end.second, start.first, end.second, end.first, end.second)
    }
    val pathMeasure = PathMeasure(path, false)
    val moveCapturedPiecesBarAnim = ValueAnimator.ofFloat(0f, 1f).apply {
        // Raising z draws the moving piece above sibling views while it crosses the board.
        view.z = 1f
        addUpdateListener { animation ->
            moveCapturedPieceFrame(
                startPieceRatio,
                animationContext,
                view,
                pathMeasure,
                animation
            )
        }
    }

    // The single ValueAnimator is wrapped in a set so that the delay, duration, interpolator and
    // end listener can be applied in the same way as the knock-out effect.
    return parallelAnimations(moveCapturedPiecesBarAnim) {
        startDelay = flyDuration.toLong()
        duration = BOARD_ANIMATION_DURATION_MS
        interpolator = AccelerateDecelerateInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                capturedPiece.show()
                animation.removeListener(this)
            }
        })
    }
}

/**
 * Each frame, the scale moves linearly from 1 to startPieceRatio, and the position follows the
 * path by arc length, centred by half the scaled piece size. For example, with ratio 0.5 and an
 * animatedFraction of 0.5, the scale is 0.75 and the centre sits at the path's midpoint.
 * animatedFraction already includes the interpolator, so the easing applies to both the scale and
 * the position.
 */
internal fun moveCapturedPieceFrame(
    startPieceRatio: Float,
    animationContext: ChessBoardAnimationContext,
    view: View,
    pathMeasure: PathMeasure,
    animation: ValueAnimator,
) {
    val scaleRatio =  1 + (startPieceRatio - 1) * animation.animatedFraction
    val pieceSize = scaleRatio * animationContext.pieceSize
    val coordinates = FloatArray(2)
    val fraction = animation.animatedFraction
    val length = pathMeasure.length
    pathMeasure.getPosTan(length * fraction, coordinates, null)
    val x = coordinates[0]
    val y = coordinates[1]
    view.x = x - pieceSize / 2
    view.y = y - pieceSize / 2
    view.scaleX = scaleRatio
    view.scaleY = scaleRatio
}


/**
 * The king shakes three times left and right by a twelfth of a square, then settles at 0: seven
 * steps of 100 ms each, 700 ms in total.
 */
fun shakeCheckedKing(view: View, animationContext: ChessBoardAnimationContext): Animator {
    return sequentialAnimations {
        val shakeWidth = animationContext.squareSize / 12f
        val dx = FloatRef()
        repeat(3) {
            yield(shakeTo(view, dx, shakeWidth, -1f))
            yield(shakeTo(view, dx, shakeWidth, +1f))
        }
        yield(shakeTo(view, dx, shakeWidth, 0f, AccelerateDecelerateInterpolator()))
    }
}

/**
 * dx holds the previous target in shakeWidth units. Each call reads it as its start value and then
 * overwrites it with its own target, so the steps chain only when they are built in playing order.
 */
private fun shakeTo(
    view: View,
    dx: FloatRef,
    shakeWidth: Float,
    target: Float,
    interpolator: TimeInterpolator = AccelerateInterpolator(),
): ObjectAnimator {
    return ObjectAnimator.ofFloat(
        view,
        View.TRANSLATION_X,
        dx.element * shakeWidth,
        shakeWidth * target
    ).apply {
        this.interpolator = interpolator
        this.duration = 100L
        dx.element = target
    }
}

/**
 * The toast moves by offset over 2 seconds and fades out during the second of those seconds.
 */
fun skillToastAnimation(view: View, offset: Float): Animator {
    val skillToastAlphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
        startDelay = 1000L
        duration = 1_000L
        interpolator = AccelerateInterpolator()
    }
    val skillToastTranslationAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, offset).apply {
        duration = 2_000L
        interpolator = AccelerateDecelerateInterpolator()
    }
    return parallelAnimations(skillToastAlphaAnim, skillToastTranslationAnim)
}

/**
 * The unit is an eighth of a square. The four targets (-1,-1), (0,-2), (1,-1) and (0,0) trace a
 * diamond above the rest position, turning 20 degrees per step. Twelve steps leave the angle at
 * 240 degrees, and after a 1.5 second pause the king rotates from there back to 0.
 */
fun spinMatedKing(view: View, animationContext: ChessBoardAnimationContext): Animator {
    return sequentialAnimations {
        val squareSize = animationContext.squareSize / 8f
        val dx = IntRef()
        val dy = IntRef()
        val angle = FloatRef()
        repeat(3) {
            yield(spinTo(view, dx, squareSize, dy, angle, -1, -1))
            yield(spinTo(view, dx, squareSize, dy, angle, 0, -2))
            yield(spinTo(view, dx, squareSize, dy, angle, 1, -1))
            yield(spinTo(view, dx, squareSize, dy, angle, 0, 0))
        }
        yield(
            ObjectAnimator.ofFloat(
                view,
                View.ROTATION,
                angle.element,
                0f
            ).apply {
                startDelay = 1500L
                duration = 500L
                interpolator = AccelerateInterpolator()
            }
        )
    }
}

/**
 * Each call animates from the stored position and angle to the new target, then stores that
 * target. The step returned by one call therefore begins where the step from the previous call
 * ends.
 */
private fun spinTo(
    view: View,
    dx: IntRef,
    squareSize: Float,
    dy: IntRef,
    angle: FloatRef,
    xNew: Int,
    yNew: Int
): Animator {
    val ax = ObjectAnimator.ofFloat(
        view,
        View.TRANSLATION_X,
        dx.element * squareSize,
        xNew * squareSize
    )
    val ay = ObjectAnimator.ofFloat(
        view,
        View.TRANSLATION_Y,
        dy.element * squareSize,
        yNew * squareSize
    )
    val ar = ObjectAnimator.ofFloat(
        view,
        View.ROTATION,
        angle.element,
        angle.element + 20f
    )
    val animator = parallelAnimations(ax, ay, ar) {
        duration = 100L
        interpolator = AccelerateInterpolator()
    }
    dx.element = xNew
    dy.element = yNew
    angle.element += 20f
    return animator
}

/**
 * The 1100 ms delay plus 400 ms duration match the two stages of starRotation, so when both start
 * together the star flies off while it shrinks.
 */
fun starFlyAnimation(view: View, translationX: Int, translationY: Int): Animator {
    val tx = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, translationX.toFloat())
    val ty = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, translationY.toFloat())
    return parallelAnimations(tx, ty) {
        startDelay = 1100L
        duration = 400L
        interpolator = AccelerateDecelerateInterpolator()
    }
}

/**
 * The alpha runs fade in 100 to 600 ms and fade out 1600 to 2000 ms. Rotation turns to 90 degrees
 * by 1100 ms, then to 180 degrees while shrinking to 0.2 scale by 1500 ms.
 */
fun starSpinAnimation(view: View): Animator {
    val starAlpha = sequentialAnimations(
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
            startDelay = 100L
            duration = 500L
            interpolator = AccelerateInterpolator()
        },
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
            startDelay = 1000L
            duration = 400L
            interpolator = DecelerateInterpolator()
        },
    )
    val starRotation = sequentialAnimations(
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 90f).apply {
            duration = 1100L
            interpolator = AccelerateInterpolator()
        },
        parallelAnimations(
            ObjectAnimator.ofFloat(view, View.ROTATION, 90f, 180f),
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.2f),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.2f),
        ) {
            duration = 400L
            interpolator = LinearInterpolator()
        },
    )
    return parallelAnimations(
        starAlpha,
        starRotation,
    )
}

/**
 * After 1.3 seconds, the tab bounces down twice by half the large text size: four steps of 100 ms
 * each.
 */
fun tabWaggleAnimation(view: TabView): Animator {
    return sequentialAnimations {
        val context = view.context
        val size = context.resources.getDimension(R.dimen.text_size_large) / 2
        repeat(2) {
            yield(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, size).apply {
                    duration = 100L
                    interpolator = AccelerateInterpolator()
                }
            )
            yield(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, size, 0f).apply {
                    duration = 100L
                    interpolator = LinearInterpolator()
                }
            )
        }
    }.apply {
        startDelay = 1300L
    }
}

/**
 * The wiggle width comes from the current view width, so a view that has not been laid out has
 * width 0 and does not move.
 */
fun wiggle(view: View, byWidthRatio: Float) {
    val animator = sequentialAnimations {
        val wiggleWidth = view.width * byWidthRatio
        repeat(3) {
            yield(wiggleTo(view, wiggleWidth, -1f))
            yield(wiggleTo(view, wiggleWidth, +1f))
        }
        yield(wiggleTo(view, wiggleWidth, 0f, AccelerateDecelerateInterpolator()))
    }
    animator.start()
}

/**
 * The single-value ofFloat takes its start from the view's translationX when each step begins, so
 * unlike shakeTo this needs no shared state between steps.
 */
private fun wiggleTo(
    view: View,
    wiggleWidth: Float,
    target: Float,
    interpolator: TimeInterpolator = AccelerateInterpolator(),
): ObjectAnimator {
    return ObjectAnimator.ofFloat(
        view,
        View.TRANSLATION_X,
        wiggleWidth * target
    ).apply {
        this.interpolator = interpolator
        this.duration = 100L
    }
}
