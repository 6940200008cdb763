/*
 * Draws one chess piece as an overlay view and moves it over the board by changing its
 * translation, using either a spring per axis or an easing ViewPropertyAnimator. init must run
 * first, because measuring and every animation read the board context it stores. A drag runs
 * animateDragStart, then repeated setDragPosition calls, and ends in animateMove for a drop or
 * animateDragCancel for a return; a plain move calls animateMove alone. Finished animations end in
 * clear, which hides the view and calls invalidateStaticPiecesF.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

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

class AnimatedPiece @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Set only by init; reading any of them before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var standardAnimations: StandardAnimations
    internal lateinit var dragSettings: DragSettings
    private lateinit var chessBoardAnimationContext: ChessBoardAnimationContext
    private lateinit var invalidateStaticPiecesF: () -> Unit

    var piece: Piece? = null
        set(piece) {
            // The drawable is rebuilt only when the piece changes, so repeated drag updates with
            // the same piece skip the theme lookup.
            if (piece != field) {
                setPieceResource(piece)
            }
            field = piece
        }

    /**
     * Square the piece is heading to or was lifted from; clear resets it to null, and animateMove
     * compares it to decide whether to jump first.
     */
    var animatedSquare: Square? = null

    /**
     * True from animateDragStart until the next animateMove or clear; animateMove reads it to
     * choose the faster drop spring.
     */
    internal var animatesDrag = false
    private var pieceDrawable: Drawable? = null
    private var animator: ViewPropertyAnimator? = null
    /**
     * Holds the canceller for the running drag-cancel animation, matching its type; animate and
     * clear reset it to null.
     */
    private var cancelPendingDragCancelAnimation: (() -> Unit)? = null

    private val springX = SpringAnimation(this, DynamicAnimation.TRANSLATION_X).apply {
        spring = SpringForce()
    }

    private val springY = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).apply {
        spring = SpringForce()
    }

    /**
     * Each axis listener removes itself and clears only if the other axis has already stopped, so
     * the piece is hidden after the later axis settles.
     */
    private val animateMoveSpringListenerX = object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
            springX.removeEndListener(this)
            if (!springY.isRunning) {
                clear()
            }
        }
    }

    private val animateMoveSpringListenerY = object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
            springY.removeEndListener(this)
            if (!springX.isRunning) {
                clear()
            }
        }
    }

    fun init(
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

    fun animateMove(animData: PieceView.PieceAnimation) {
        val (fromSquare, toSquare, piece) = animData
        // Captured before the field is reset below, so a drop that follows a drag still gets the
        // faster spring.
        val animatesDrag = animatesDrag

        // A different piece or start square means the view shows something else, so its animations
        // stop and it jumps to the start square before moving.
        if (piece != this.piece || fromSquare != animatedSquare) {
            cancelPendingSpringAnimation()
            cancelPendingViewPropertyAnimation()
            translationX = chessBoardAnimationContext.squareX(fromSquare)
            translationY = chessBoardAnimationContext.squareY(fromSquare)
        }

        // Side skipping applies only to spring moves; a matching side hides the piece at once
        // instead of animating, and BOTH skips every color.
        val spring = standardAnimations.move as? AnimationType.Spring
        when (spring?.skipAnimationsForSide) {
            Side.WHITE -> if (piece.color == Color.WHITE) {
                clear()
                return
            }
            Side.BLACK -> if (piece.color == Color.BLACK) {
                clear()
                return
            }
            Side.BOTH -> {
                clear()
                return
            }
            null, Side.NONE -> {
            }
        }

        animatedSquare = toSquare
        this.animatesDrag = false
        this.piece = piece
        visibility = View.VISIBLE
        invalidateStaticPiecesF()

        // A drop springs from the finger position with eight times the move stiffness: a spring
        // move of stiffness 1500 gives a drop of 12000; without a spring move, the REGULAR speed's
        // move stiffness is multiplied.
        if (animatesDrag) {
            val stiffness = spring
                ?.stiffness
                ?: CBAnimationSpeed.REGULAR.stiffnessMove

            animate(
                toSquare,
                AnimationType.Spring(
                    stiffness = stiffness * STIFFNESS_PIECE_DROP_MULTIPLIER,
                    skipAnimationsForSide = Side.NONE,
                )
            )
        } else {
            animate(toSquare, standardAnimations.move)
        }
    }

    /**
     * Returns a dragged piece to the square it was lifted from, or just hides it when no square is
     * known.
     */
    fun animateDragCancel() {
        val animatedSquare = animatedSquare
        if (animatedSquare == null) {
            clear()
        } else {
            animate(animatedSquare, standardAnimations.dragCancel)
            // Set after animate, because animate nulls this field; the stored function stops
            // whichever animator this drag-cancel type started.
            cancelPendingDragCancelAnimation = when (standardAnimations.dragCancel) {
                is AnimationType.Spring -> ::cancelPendingSpringAnimation
                is AnimationType.EasingCurve -> ::cancelPendingViewPropertyAnimation
            }
        }
    }

    /**
     * Lifts the piece for a drag: it jumps to the start square unless it is already dragging from
     * that square, is raised above siblings and is magnified when enabled.
     */
    fun animateDragStart(value: CBPieceDragDataDuringDrag, magnifyEnabled: Boolean) {
        val squareToDetachFrom = value.fromSquare
        if (squareToDetachFrom != this.animatedSquare || !animatesDrag) {
            translationX = chessBoardAnimationContext.squareX(squareToDetachFrom)
            translationY = chessBoardAnimationContext.squareY(squareToDetachFrom)
        }

        animatedSquare = squareToDetachFrom
        animatesDrag = true
        z = 0.1f
        setScale(if (magnifyEnabled) dragSettings.magnificationFactor else 1.0f)
    }

    fun cancelAllAnimations() {
        clear()
    }

    /**
     * Also zeroes the translation and stops a pending drag-cancel animation, so a later move
     * starts from a known state.
     */
    internal fun clear() { // hides the piece
        visibility = View.INVISIBLE
        animatedSquare = null
        animatesDrag = false
        translationX = 0f
        translationY = 0f

        cancelPendingDragCancelAnimation?.invoke()
        cancelPendingDragCancelAnimation = null

        invalidateStaticPiecesF()
    }

    fun isDragCancelAnimationInProgress(): Boolean {
        return cancelPendingDragCancelAnimation != null
    }

    private fun cancelPendingSpringAnimation() {
        springX.cancel()
        springY.cancel()
    }

    private fun cancelPendingViewPropertyAnimation() {
        animator?.cancel()
        animator = null
    }

    private fun animate(toSquare: Square, animationType: AnimationType) {
        // Any new animation first stops a running drag-cancel animation, without the spring end
        // listeners that would clear the piece.
        cancelPendingDragCancelAnimation?.let {
            springX.removeEndListener(animateMoveSpringListenerX)
            springY.removeEndListener(animateMoveSpringListenerY)
            it()
        }
        cancelPendingDragCancelAnimation = null

        val toX = chessBoardAnimationContext.squareX(toSquare)
        val toY = chessBoardAnimationContext.squareY(toSquare)

        when (animationType) {
            is AnimationType.EasingCurve -> {
                animator = animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(
                        when (val duration = animationType.duration) {
                            is AnimationDuration.PositionBased -> {
                                // Position-based durations depend on how far the piece currently
                                // sits from the target square; Fixed uses its milliseconds as
                                // given.
                                CBViewPieceDragCancelAnimation.durationForCancel(
                                    dragFromSquare = toSquare,
                                    currentPieceX = translationX,
                                    currentPieceY = translationY,
                                    dragSettings = dragSettings,
                                    chessBoardAnimationContext = chessBoardAnimationContext,
                                )
                            }
                            is AnimationDuration.Fixed -> duration.ms
                        }
                    )
                    .translationX(toX)
                    .translationY(toY)
                    .withEndAction { clear() }
                    .setInterpolator(animationType.interpolator)
                animator?.start()
            }
            is AnimationType.Spring -> {
                setSpringStiffness(animationType.stiffness)
                springX.animateToFinalPosition(toX)
                springX.addEndListener(animateMoveSpringListenerX)
                springY.animateToFinalPosition(toY)
                springY.addEndListener(animateMoveSpringListenerY)
                // The spring branch drops the drag lift and magnification at once, while the
                // easing branch animates the scale back to 1.
                z = 0.0f
                setScale(1.0f)
            }
        }
    }

    /**
     * Looks up the theme drawable for the piece; a null piece or a missing graphic leaves the
     * previous drawable in place.
     */
    private fun setPieceResource(piece: Piece?) {
        piece?.let {
            chessBoardAnimationContext.theme
                .pieceGraphics(
                    chessBoardAnimationContext.isBlackPawnStars,
                    context,
                )[it]?.let {
                    // A new drawable from the constant state gets its own bounds, so insetting it
                    // leaves the theme's shared drawable unchanged.
                    pieceDrawable = it.constantState!!.newDrawable().apply {
                        // Insets by 5% of a square on each side: with squareSize and pieceSize
                        // 100, bounds run from 5 to 95.
                        val borderWidth = chessBoardAnimationContext.squareSize * 0.05f
                        setBounds(
                            borderWidth.toInt(),
                            borderWidth.toInt(),
                            (chessBoardAnimationContext.pieceSize - borderWidth).toInt(),
                            (chessBoardAnimationContext.pieceSize - borderWidth).toInt(),
                        )
                    }
                }
        }
    }

    /**
     * Pulls the piece toward the finger with a very stiff spring, keeping it inside the board plus
     * a margin for magnification.
     */
    fun setDragPosition(
        piece: Piece?,
        dragData: CBPieceDragDataDuringDrag,
        magnifyEnabled: Boolean,
        boardWidth: Float,
        boardHeight: Float,
    ) {
        this.piece = piece

        visibility = View.VISIBLE

        setSpringStiffness(STIFFNESS_DRAG)

        // Bound the drag within the board dimensions
        val pieceSize = chessBoardAnimationContext.squareSize
        // X is clamped to the board, then shifted half a square left to centre the piece:
        // boardWidth 800, square 100 and dragX 850 give 750.
        springX.animateToFinalPosition(
            dragData.dragX.coerceIn(
                minimumValue = 0f,
                maximumValue = boardWidth,
            ) - pieceSize / 2
        )

        // Magnified drags lift the piece above the finger: ratio 0.5 and square 100 give a target
        // of dragY − 100; unmagnified drags centre the piece on the finger.
        val fingerOffset = if (magnifyEnabled) {
            (dragSettings.dragAnchorRatio + 0.5f) * pieceSize
        } else {
            pieceSize / 2f
        }

        val magnificationShift = if (magnifyEnabled) dragSettings.magnificationFactor else 1.0f
        // Scaling grows the piece about its centre, so the clamp widens by this margin: factor 1.5
        // and square 100 give 25, letting Y run from −75 to boardHeight − 25.
        val magnificationOffset = (magnificationShift - 1) * pieceSize / 2
        springY.animateToFinalPosition(
            (dragData.dragY - fingerOffset).coerceIn(
                minimumValue = -pieceSize / 2f - magnificationOffset, // half visible outside the board on the top
                maximumValue = boardHeight - pieceSize / 2 + magnificationOffset, // visible on the bottom
            )
        )
    }

    /**
     * Always measures as a pieceSize square, ignoring the parent's measure specs.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val pieceSize = chessBoardAnimationContext.pieceSize.toInt()
        setMeasuredDimension(pieceSize, pieceSize)
    }

    /**
     * Every invalidate also rebuilds the drawable, so theme or size changes in the board context
     * show on the next draw.
     */
    override fun invalidate() {
        super.invalidate()
        setPieceResource(piece)
    }

    public override fun onDraw(canvas: Canvas) {
        pieceDrawable?.draw(canvas)
    }

    private fun setScale(value: Float) {
        scaleX = value
        scaleY = value
    }

    private fun setSpringStiffness(stiffness: Float) {
        springX.spring.setStiffness(stiffness)
        springY.spring.setStiffness(stiffness)
    }
}
