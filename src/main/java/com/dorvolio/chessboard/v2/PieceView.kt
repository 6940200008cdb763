/*
 * Shows one chess piece and moves it by changing its translation. Drags and spring moves go
 * through a spring animator, and easing moves go through the view's property animator. A drawable
 * change requested with a move is held as pending and applied when that move ends, or when the
 * next move or cancel flushes it. wasDraggedToSquare records a drop target so the parent can
 * choose a drop animation for the move that follows.
 */
package com.dorvolio.chessboard.v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import com.dorvolio.chessboard.view.viewlayers.AnimationDuration
import com.dorvolio.chessboard.view.viewlayers.AnimationType

@SuppressLint("ViewConstructor")
internal class PieceView(
    context: Context,
    private val chessboardContext: ChessBoardViewContext,
) : View(context, null, 0, 0) {

    private val springAnimator = SpringViewPositionAnimator(this)

    var usage = UNUSED

    var pieceDrawable by invalidateOnSet(null as Drawable?)

    private var pendingPieceDrawableChange: Drawable? = null

    internal var wasDraggedToSquare: Square? = null

    override fun onDraw(canvas: Canvas) {
        // A drawable wider than tall is bottom-aligned: intrinsic 100 by 80 in a view 64 high
        // gives top 12, so rows 12 to 64 hold it; a drawable taller than wide gets a negative top.
        pieceDrawable?.let { pieceDrawable ->
            pieceDrawable.setBounds(
                /* left = */ 0,
                /* top = */ if (pieceDrawable.intrinsicWidth != pieceDrawable.intrinsicHeight) {
                    ((pieceDrawable.intrinsicWidth - pieceDrawable.intrinsicHeight).toFloat() /
                            pieceDrawable.intrinsicWidth *
                            height).toInt()
                } else {
                    0
                },
                /* right = */ width,
                /* bottom = */ height,
            )
            pieceDrawable.draw(canvas)
        }
    }

    fun beginDrag(dragX: Float, dragY: Float) {
        // Z 2 lifts the dragged piece above resting pieces, whose Z from targetTranslationZ is at
        // most 0.8.
        translationZ = 2f
        val magnificationFactor = chessboardContext.dragSettings.magnificationFactor ?: 1f
        scaleX = magnificationFactor
        scaleY = magnificationFactor
        dragTo(dragX, dragY)
    }

    fun dragTo(dragX: Float, dragY: Float) {
        // keep piece center within the boards bounds
        val x = dragX.coerceIn(
            0f,
            chessboardContext.boardSize,
        ) - chessboardContext.squareSize / 2
        // With magnification, the finger sits below the view's top by half a square plus
        // dragAnchorRatio squares; otherwise it sits at the centre.
        val dragAnchorY = if (chessboardContext.dragSettings.magnificationFactor != null) {
            (0.5f + chessboardContext.dragSettings.dragAnchorRatio) * chessboardContext.squareSize
        } else {
            chessboardContext.squareSize / 2
        }
        // Scaling about the view's centre grows each side by this amount, so the y limits widen by
        // it; squareSize 100 and factor 2 give 50.
        val magnificationOffset = (chessboardContext.dragSettings.magnificationFactor ?: 1f)
            .minus(1)
            .times(chessboardContext.squareSize / 2)
        val y = (dragY - dragAnchorY).coerceIn(
            0f - chessboardContext.squareSize / 2 - magnificationOffset,
            chessboardContext.boardSize - chessboardContext.squareSize / 2 + magnificationOffset
        )

        springAnimator.animate(x, y, STIFFNESS_DRAG)
    }

    private fun applyPendingPieceDrawableChange() {
        pendingPieceDrawableChange?.let { pieceDrawable = it }
        pendingPieceDrawableChange = null
    }

    fun finishDrag(toSquare: Square) {
        wasDraggedToSquare = toSquare
    }

    fun animateMove(
        to: Square,
        animationType: AnimationType,
        pieceDrawableChangeAfterMove: Drawable? = null,
    ) {
        // Any drawable still pending from an earlier move is applied first, so queuing the new one
        // cannot drop it.
        wasDraggedToSquare = null
        applyPendingPieceDrawableChange()
        pieceDrawableChangeAfterMove?.let { pendingPieceDrawableChange = it }

        val toX = chessboardContext.squareX(to)
        val toY = chessboardContext.squareY(to)

        when (animationType) {
            is AnimationType.EasingCurve -> animate()
                .setDuration(
                    when (val duration = animationType.duration) {
                        is AnimationDuration.Fixed -> duration.ms.toLong()
                        AnimationDuration.PositionBased -> DRAG_CANCEL_ANIMATION_DURATION
                    }
                )
                .scaleX(1f)
                .scaleY(1f)
                .translationX(toX)
                .translationY(toY)
                .translationZ(to.rank.targetTranslationZ(chessboardContext.isBoardFlipped))
                .setInterpolator(animationType.interpolator)
                .withEndAction { applyPendingPieceDrawableChange() }
                .start()
            is AnimationType.Spring -> {
                scaleX = 1f
                scaleY = 1f
                // Scale resets at once, but the Z and the pending drawable wait for the callback
                // given to the spring animator.
                springAnimator.animate(toX = toX, toY = toY, springStiffness = animationType.stiffness) {
                    applyPendingPieceDrawableChange()
                    translationZ = to.rank.targetTranslationZ(chessboardContext.isBoardFlipped)
                }
            }
        }
    }

    fun moveTo(square: Square) {
        // cancelAnimations flushes the pending drawable and resets scale before reallyCancel and
        // the jump to the square's coordinates.
        cancelAnimations()
        springAnimator.reallyCancel()
        translationX = chessboardContext.squareX(square)
        translationY = chessboardContext.squareY(square)
        translationZ = square.rank.targetTranslationZ(chessboardContext.isBoardFlipped)
    }

    fun cancelAnimations() {
        animate().cancel()
        springAnimator.cancel()
        applyPendingPieceDrawableChange()
        scaleX = 1f
        scaleY = 1f
        wasDraggedToSquare = null
    }

    fun cancelSpringAnimation() {
        springAnimator.reallyCancel()
    }

    companion object {
        /**
         * Label stored in usage for a view with no piece; PiecesView writes the same text when
         * pooling a view.
         */
        const val UNUSED = "unused"
        private const val DRAG_CANCEL_ANIMATION_DURATION = 78L

        const val STIFFNESS_DRAG_DROP = 16_000f
        private const val STIFFNESS_DRAG = 50_000f
    }
}
