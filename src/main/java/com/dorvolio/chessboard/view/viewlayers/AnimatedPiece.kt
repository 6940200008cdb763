/*
 * Shows one chess piece in its own view and moves it across the board by changing its translation,
 * using either a pair of spring animations (one for X, one for Y) or a ViewPropertyAnimator easing
 * curve. init must run first, because it fills the lateinit context, settings and callback that
 * almost every other method reads. A drag goes through animateDragStart and setDragPosition, then
 * ends in animateMove (drop) or animateDragCancel. Each finished animation ends in clear, which
 * hides the view, resets its state and asks the static pieces to redraw. animatedSquare and
 * animatesDrag let a new move continue from the current position instead of jumping.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringDrag
import com.dorvolio.chessboard.vm.movesinput.Side
import com.dorvolio.entities.Color
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

private const val STIFFNESS_DRAG = 50_000f

// dropped pieces move faster than regular moves by this multiplier
private const val STIFFNESS_PIECE_DROP_MULTIPLIER = 8

internal class AnimatedPiece @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    /**
     * The square the piece was dragged from or is moving to; null after clear, which makes
     * animateDragCancel just clear.
     */
    var animatedSquare: Square? = null
    /**
     * True from animateDragStart until the next animateMove or clear; animateMove reads it to pick
     * the faster drop spring.
     */
    internal var animatesDrag = false
    /**
     * Set only by easing-curve animations, so cancelPendingViewPropertyAnimation has something to
     * cancel.
     */
    private var animator: ViewPropertyAnimator? = null

    /**
     * Stiffness is overwritten by setSpringStiffness before each use, so the default SpringForce
     * values only matter for damping.
     */
    private val springX = SpringAnimation(this, DynamicAnimation.TRANSLATION_X).apply {
        spring = SpringForce()
    }
    private val springY = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).apply {
        spring = SpringForce()
    }
    private var pieceDrawable: Drawable? = null

    /**
     * The drawable is rebuilt only when the piece actually changes; setPieceResource reads the
     * lateinit context, so a change before init throws.
     */
    var piece: Piece? = null
        set(value) {
            if (value != field) {
                setPieceResource(value)
            }
            field = value
        }

    private lateinit var chessBoardAnimationContext: ChessBoardAnimationContext
    private lateinit var invalidateStaticPiecesF: () -> Unit
    internal lateinit var standardAnimations: StandardAnimations
    internal lateinit var dragSettings: DragSettings

    /**
     * Removes itself so it fires once per animate call, and clears only if the Y spring has also
     * stopped, so the piece is hidden after both axes settle; the Y listener mirrors this.
     */
    private val animateMoveSpringListenerX = object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(
            animation: DynamicAnimation<*>?,
            canceled: Boolean,
            value: Float,
            velocity: Float,
        ) {
            springX.removeEndListener(this)
            if (!springY.isRunning) {
                clear()
            }
        }
    }

    private val animateMoveSpringListenerY = object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(
            animation: DynamicAnimation<*>?,
            canceled: Boolean,
            value: Float,
            velocity: Float,
        ) {
            springY.removeEndListener(this)
            if (!springX.isRunning) {
                clear()
            }
        }
    }

    // used when drag is cancelled, or not cancelled (dropped)
    private fun animate(toSquare: Square, animationType: AnimationType) {
        // The end listeners are detached before the pending drag-cancel animation is cancelled,
        // because cancelling a spring notifies its end listeners and they would call clear on a
        // piece that is about to be animated again.
        cancelPendingDragCancelAnimation?.let {
            springX.removeEndListener(animateMoveSpringListenerX)
            springY.removeEndListener(animateMoveSpringListenerY)
            it()
        }
        cancelPendingDragCancelAnimation = null

        val x = chessBoardAnimationContext.squareX(toSquare)
        val y = chessBoardAnimationContext.squareY(toSquare)

        when (animationType) {
            is AnimationType.Spring -> {
                // animateToFinalPosition starts from the current translation, or retargets a
                // spring that is already running, so a drop continues smoothly from wherever the
                // drag left the piece.
                setSpringStiffness(animationType.stiffness)

                springX.animateToFinalPosition(x)
                springX.addEndListener(animateMoveSpringListenerX)

                springY.animateToFinalPosition(y)
                springY.addEndListener(animateMoveSpringListenerY)

                // Depth and scale snap back at once, because the springs animate only translation.
                z = 0.0f
                setScale(1.0f)
            }
            is AnimationType.EasingCurve -> {
                // Scale is animated back to 1 together with translation, which undoes the drag
                // magnification; PositionBased derives the duration from the current translation
                // and the target square.
                animator = animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(
                        when (val duration = animationType.duration) {
                            AnimationDuration.PositionBased -> CBViewPieceDragCancelAnimation.durationForCancel(
                                toSquare,
                                translationX,
                                translationY,
                                dragSettings,
                                chessBoardAnimationContext,
                            )
                            is AnimationDuration.Fixed -> duration.ms
                        },
                    )
                    .translationX(x)
                    .translationY(y)
                    .withEndAction { clear() }
                    .setInterpolator(animationType.interpolator)

                // Non-null here, since it was assigned just above.
                animator!!.start()
            }
        }
    }

    private fun cancelPendingSpringAnimation() {
        springX.cancel()
        springY.cancel()
    }

    private fun cancelPendingViewPropertyAnimation() {
        animator?.cancel() // null check in case we haven't started the animation yet
        animator = null
    }

    /**
     * A new drawable from constantState keeps the bounds set here off the theme's shared drawable;
     * a null piece or a missing theme entry returns early and leaves pieceDrawable unchanged.
     */
    private fun setPieceResource(piece: Piece?) {
        pieceDrawable = piece
            ?.let { chessBoardAnimationContext.theme.piecesGraphics[it] }
            ?.let {
                it.constantState!!.newDrawable().apply {
                    var bottom = chessBoardAnimationContext.pieceSize
                    var top = 0f

                    // Drawables whose width differs from their height get their bounds
                    // shortened by the relative difference, at the top or (upside down) at the bottom.
                    if (this.intrinsicWidth != this.intrinsicHeight) {
                        // Example: intrinsic size 100x80 and pieceSize 120 give offset 0.2 and
                        // cutOffHeight 24, so the bounds are 0,24,120,120, or 0,0,120,96 when
                        // pieces are upside down.
                        val offset = (this.intrinsicWidth - this.intrinsicHeight)
                            .toFloat() / this.intrinsicWidth
                        val cutOffHeight = chessBoardAnimationContext.pieceSize * offset
                        if (chessBoardAnimationContext.theme.arePiecesUpsideDown) {
                            bottom -= cutOffHeight
                        } else {
                            top += cutOffHeight
                        }
                    }
                    this.setBounds(0, top.toInt(), chessBoardAnimationContext.pieceSize.toInt(), bottom.toInt())
                }
            }
            ?: return
    }

    private fun setScale(value: Float) {
        scaleX = value
        scaleY = value
    }

    private fun setSpringStiffness(stiffness: Float) {
        springX.spring.stiffness = stiffness
        springY.spring.stiffness = stiffness
    }

    /**
     * Non-null while a drag-cancel animation may still be running; it holds the canceller that
     * matches that animation's type.
     */
    private var cancelPendingDragCancelAnimation: (() -> Unit)? = null

    /**
     * Sends the dragged piece back to the square it came from; the canceller is stored after
     * animate, because animate resets it to null on entry.
     */
    fun animateDragCancel() {
        val animatedSquare = animatedSquare ?: run {
            clear()
            return
        }

        animate(animatedSquare, standardAnimations.dragCancel)
        cancelPendingDragCancelAnimation = when (standardAnimations.dragCancel) {
            is AnimationType.Spring -> ::cancelPendingSpringAnimation
            is AnimationType.EasingCurve -> ::cancelPendingViewPropertyAnimation
        }
    }

    /**
     * Prepares the view for a drag: it places the piece on the from square, raises it above other
     * views and applies the magnification if enabled.
     */
    fun animateDragStart(value: CBPieceDragDataDuringDrag, magnifyEnabled: Boolean) {
        // Jump to the from square unless a drag from that same square is already being animated.
        if (value.fromSquare != animatedSquare || !animatesDrag) {
            translationX = chessBoardAnimationContext.squareX(value.fromSquare)
            translationY = chessBoardAnimationContext.squareY(value.fromSquare)
        }

        animatedSquare = value.fromSquare
        animatesDrag = true

        // top priority
        z = 0.1f

        if (magnifyEnabled) {
            setScale(dragSettings.magnificationFactor)
        } else {
            setScale(1.0f)
        }
    }

    /**
     * Animates a completed move; a move that follows a drag reuses the current position and uses a
     * spring made stiffer by STIFFNESS_PIECE_DROP_MULTIPLIER.
     */
    @Suppress("NestedBlockDepth")
    fun animateMove(animData: PieceView.PieceAnimation) {
        val (fromSquare, toSquare, piece) = animData
        // we've started to animate the piece from the end position, we just need to keep animating
        // to the piece's new end position
        val animateFromDrag = animatesDrag

        // A different piece or start square means the current motion is unrelated, so both kinds
        // of animation are stopped and the view jumps to fromSquare.
        if (piece != this.piece || fromSquare != animatedSquare) {
            cancelPendingSpringAnimation()
            cancelPendingViewPropertyAnimation()
            translationX = chessBoardAnimationContext.squareX(fromSquare)
            translationY = chessBoardAnimationContext.squareY(fromSquare)
        }

        // Skip move animation for the side configured in the spring animation.
        val springAnimation = (standardAnimations.move as? AnimationType.Spring)
        // Skipping is read only from a Spring move setting; an EasingCurve move is always
        // animated.
        when (springAnimation?.skipAnimationsForSide) {
            Side.BOTH -> {
                clear()
                return
            }
            Side.WHITE -> if (piece.color == Color.WHITE) {
                clear()
                return
            }
            Side.BLACK -> if (piece.color == Color.BLACK) {
                clear()
                return
            }
            Side.NONE, null -> {}
        }

        // State is updated before invalidateStaticPiecesF so the static layer redraws with this
        // piece already marked as animating to toSquare.
        animatedSquare = toSquare
        animatesDrag = false
        this.piece = piece

        visibility = VISIBLE
        invalidateStaticPiecesF()

        // Example: a move spring stiffness of 300 becomes 2400 after a drag; without a Spring
        // setting, the REGULAR stiffness is multiplied instead.
        if (animateFromDrag) {
            // make the piece move faster because it has already been moved roughly to the end position
            // through dragging
            val stiffness = (springAnimation?.stiffness ?: CBAnimationSpeed.REGULAR.stiffnessMove) * STIFFNESS_PIECE_DROP_MULTIPLIER
            animate(toSquare, AnimationType.Spring(stiffness, Side.NONE))
        } else {
            animate(toSquare, standardAnimations.move)
        }
    }

    /**
     * Resets the view to idle: hidden, no square and translation 0,0. Any pending drag-cancel
     * animation is stopped, then the static pieces redraw.
     */
    internal fun clear() {
        visibility = INVISIBLE

        animatedSquare = null
        animatesDrag = false

        translationX = 0.0f
        translationY = 0.0f

        cancelPendingDragCancelAnimation?.invoke()
        cancelPendingDragCancelAnimation = null

        invalidateStaticPiecesF()
    }

    /**
     * Every invalidate also rebuilds the drawable, so changes to the theme or pieceSize in the
     * context are picked up.
     */
    override fun invalidate() {
        super.invalidate()
        setPieceResource(piece)
    }

    val isDragCancelAnimationInProgress: Boolean
        get() = cancelPendingDragCancelAnimation != null

    override fun onDraw(canvas: Canvas) {
        pieceDrawable?.draw(canvas)
    }

    /**
     * Always a pieceSize square, whatever the parent's measure specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = chessBoardAnimationContext.pieceSize.toInt()
        setMeasuredDimension(size, size)
    }

    /**
     * Must be called before any other method; it supplies the values behind the lateinit
     * properties.
     */
    internal fun init(
        standardAnimations: StandardAnimations,
        dragSettings: DragSettings,
        chessBoardAnimationContext: ChessBoardAnimationContext,
        invalidateStaticPiecesF: () -> Unit,
    ) {
        this.standardAnimations = standardAnimations
        this.dragSettings = dragSettings
        this.chessBoardAnimationContext = chessBoardAnimationContext
        this.invalidateStaticPiecesF = invalidateStaticPiecesF
    }

    /**
     * Moves the piece to the drag position through the spring animations,
     * kept within the board bounds.
     */
    fun setDragPosition(
        piece: Piece?,
        dragData: CBPieceDragDataDuringDrag,
        magnifyEnabled: Boolean,
        boardWidth: Float,
        boardHeight: Float,
    ) {
        this.piece = piece

        visibility = VISIBLE

        // a very stiff spring lets the piece follow the drag almost immediately
        setSpringStiffness(STIFFNESS_DRAG)

        // X is clamped to the board and then shifted by half a square so the finger sits at the
        // view's centre; with squareSize 100 and boardWidth 800, dragX 850 gives 750.
        val squareSize = chessBoardAnimationContext.squareSize

        springX.animateToFinalPosition(
            (
                dragData.dragX
                    .coerceIn(0f, boardWidth) - squareSize / 2
                )
        )

        // Magnify on drag
        // Note: the magnifyAnchor values are a ratio to the non-magnified piece Size.
        // We add 0.5f, because the center of the view is locked for dragging.
        val magnifyAnchor = if (magnifyEnabled) {
            // Example: ratio 0.3 and squareSize 100 give an anchor of 80, so the view's centre
            // sits 30 pixels above the finger and stays visible.
            0.5f + dragSettings.dragAnchorRatio
        } else {
            0.5f
        } * squareSize
        val magnifyFactor = if (magnifyEnabled) {
            dragSettings.magnificationFactor
        } else {
            1.0f
        }

        // Y bounds widen by half the extra scaled size on each side; with squareSize 100 and
        // factor 1.5 they become -75 and boardHeight-25 instead of -50 and boardHeight-50.
        springY.animateToFinalPosition(
            (
                (dragData.dragY - magnifyAnchor)
                    .coerceIn(0f - squareSize / 2 - (magnifyFactor - 1) * (squareSize / 2), boardHeight - squareSize / 2 + (magnifyFactor - 1) * (squareSize / 2))
                )
        )
    }
}
