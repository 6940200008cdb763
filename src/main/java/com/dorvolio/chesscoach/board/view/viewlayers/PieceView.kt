/*
 * Layers the board's pieces in one ViewGroup: a static pieces view, a drag-square highlight, a
 * pool of four reusable animated pieces, and short-lived custom animation views. The static layer
 * gets a checker that reports which squares are currently animated, whether by a pooled piece, a
 * piece-target custom animation or a pending promotion. Moves and drags take a piece from the
 * pool, while custom animations add their own view and remove it when the animator ends. `parent`
 * must be set and `init` called before any layout, measure, invalidate or animation call, because
 * the layers are lateinit.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringDrag
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainter
import com.dorvolio.entities.Color

class PieceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private lateinit var staticPieces: StaticPieceView

    private lateinit var dragSquareHighlight: DragSquareHighlight

    private lateinit var animatedPieces: Array<AnimatedPiece>

    /**
     * Must be assigned before `init`, which hands it to the child layers; the animation context
     * below also reads it on every access.
     */
    lateinit var parent: CBLayerParent

    /**
     * Custom animations currently running; an entry is added in `animate` and removed only when
     * its animator ends.
     */
    private val chessBoardAnimations: MutableSet<ChessBoardAnimation> = mutableSetOf()

    /**
     * Square reported as animated while a promotion is pending; drag, move, cancel and
     * `invalidatePieces` all clear it.
     */
    private var squareDuringPromo: Square? = null

    /**
     * Geometry is read from `parent` on each access, so board flips and resizes apply without
     * rebuilding anything. For example, a square with view file index 3 and squareSize 100 gives x
     * = 300.
     */
    private val chessBoardAnimationContext = object : ChessBoardAnimationContext {
        override val squareSize: Float
            get() = parent.drawDelegate.squareSize

        override val theme: ChessBoardTheme
            get() = parent.theme

        override val isBlackPawnStars: Boolean
            get() = parent.isBlackPawnStars

        override fun squareX(square: Square): Float {
            return square.viewFileIdx(parent.flipBoard) * squareSize
        }

        override fun squareY(square: Square): Float {
            return square.viewRankIdx(parent.flipBoard) * squareSize
        }
    }

    /**
     * A square counts as animated if a pooled piece is on it, a piece-target custom animation sits
     * there, or it is the promotion square.
     */
    private val squareAnimationStateChecker = object : CBViewPiecesPainter.SquareAnimationStateChecker {
        override fun isSquareAnimated(square: Square): Boolean {
            for (animatedPiece in animatedPieces) {
                if (square == animatedPiece.animatedSquare) return true
            }
            for (chessBoardAnimation in chessBoardAnimations) {
                if (chessBoardAnimation.isPieceAnimation && chessBoardAnimation.location == square) return true
            }
            return square == squareDuringPromo
        }
    }

    private val chessBoardRect = Rect()

    private val pieceRect = Rect()

    /**
     * Reuses the piece already on `from` so chained moves continue on the same view; otherwise an
     * invisible one; otherwise the first, which may still be mid-animation.
     */
    private fun findPieceToAnimate(from: Square): AnimatedPiece =
        animatedPieces.find { it.animatedSquare == from } ?: animatedPieces.find { it.visibility != VISIBLE } ?: animatedPieces.first()

    /**
     * Prefers the piece already dragging, so successive drag updates move a single view.
     */
    private fun findPieceToDrag(): AnimatedPiece =
        findPieceToDragOrNull() ?: animatedPieces.find { it.visibility != VISIBLE } ?: animatedPieces.first()

    private fun findPieceToDragOrNull(): AnimatedPiece? =
        animatedPieces.find { it.animatesDrag }

    /**
     * Adds [view] for [location] and starts the animator built by [animatorBuilder]; the view is
     * removed again when the animation ends.
     */
    fun animate(
        location: Square,
        view: View,
        target: ChessBoardAnimationTarget,
        layout: (View, Rect, Rect) -> Unit,
        animatorBuilder: (View, ChessBoardAnimationContext) -> Animator
    ): Animator {
        val isPieceAnimation = target == ChessBoardAnimationTarget.PIECE
        val customAnimation = ChessBoardAnimation(location, view, layout, isPieceAnimation)
        chessBoardAnimations.add(customAnimation)

        addView(view)
        // Invalidated after the animation is registered, so the redraw already sees the square as
        // animated.
        if (isPieceAnimation) staticPieces.invalidate()

        // The builder gets the shared context so it can compute square positions and sizes.
        val animator = animatorBuilder(view, chessBoardAnimationContext)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onCustomAnimationFinished(customAnimation)
            }
        })

        // The animator is returned already started, so callers can cancel it or add listeners.
        animator.start()
        return animator
    }

    private fun onCustomAnimationFinished(chessBoardAnimation: ChessBoardAnimation) {
        // Removed before invalidating, so the static layer treats the square as no longer animated
        // on its next draw.
        chessBoardAnimations.remove(chessBoardAnimation)

        removeView(chessBoardAnimation.view)
        if (chessBoardAnimation.isPieceAnimation) staticPieces.invalidate()
    }

    fun animateDragCancel() {
        squareDuringPromo = null
        // Only pieces marked as handling a drag are cancelled; move animations keep running.
        animatedPieces.filter { it.animatesDrag }.forEach { it.animateDragCancel() }
    }

    fun animateDragStart(dragData: CBPieceDragDataDuringDrag, magnifyEnabled: () -> Boolean) {
        squareDuringPromo = null
        val animatedPiece = findPieceToDrag()
        animatedPiece.animateDragStart(dragData, magnifyEnabled())
    }

    fun animateMove(firstPieceAnim: PieceAnimation, secondPieceAnim: PieceAnimation?) {
        squareDuringPromo = null

        val firstAnimatedPiece = findPieceToAnimate(firstPieceAnim.from)
        firstAnimatedPiece.animateMove(firstPieceAnim)

        // The second piece is chosen separately. Its own `from` normally selects a different pool
        // entry than the first.
        secondPieceAnim?.let {
            val secondAnimatedPiece = findPieceToAnimate(it.from)
            secondAnimatedPiece.animateMove(it)
        }
    }

    internal fun cancel() {
        squareDuringPromo = null
        findPieceToDragOrNull()?.clear()
    }

    fun cancelAllPieceAnimations() {
        animatedPieces.forEach { it.cancelAllAnimations() }
    }

    internal fun changeDragSettings(dragSettings: DragSettings) {
        animatedPieces.forEach { it.dragSettings = dragSettings }
    }

    internal fun changeStandardAnimations(standardAnimations: StandardAnimations) {
        animatedPieces.forEach { it.standardAnimations = standardAnimations }
    }

    fun init(standardAnimations: StandardAnimations, dragSettings: DragSettings) {
        staticPieces = StaticPieceView(context).also {
            it.parent = parent
            it.squareAnimationStateChecker = squareAnimationStateChecker
            addView(it)
        }

        dragSquareHighlight = DragSquareHighlight(context).also {
            it.init(parent)
            addView(it)
        }

        // pool of hidden pieces reused for move and drag animations
        val invalidateF: () -> Unit = staticPieces::invalidate
        // Fixed pool of four; further simultaneous requests fall back to reusing the first piece.
        animatedPieces = Array(4) {
            AnimatedPiece(context).also {
                it.init(standardAnimations, dragSettings, chessBoardAnimationContext, invalidateF)
                it.visibility = INVISIBLE
                addView(it)
            }
        }
    }

    /**
     * Fans out to every layer and to every custom animation view, so a single call repaints the
     * whole stack.
     */
    override fun invalidate() {
        super.invalidate()
        staticPieces.invalidate()
        dragSquareHighlight.invalidate()
        animatedPieces.forEach { it.invalidate() }
        chessBoardAnimations.forEach { it.view.invalidate() }
    }

    fun invalidateOverlay() {
        staticPieces.invalidate()
    }

    fun invalidatePieces() {
        squareDuringPromo = null
        animatedPieces.forEach {
            // Hidden pooled pieces are reset to a white pawn before being laid out again.
            if (it.visibility == INVISIBLE) it.piece = Piece(Color.WHITE, PieceKind.PAWN)
            it.requestLayout()
        }
    }

    /**
     * Null when no pooled piece is handling a drag.
     */
    fun isDragCancelAnimationInProgress(): Boolean? = findPieceToDragOrNull()?.isDragCancelAnimationInProgress()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Holds parent-relative bounds and is passed to every custom animation's layout callback.
        chessBoardRect.set(left, top, right, bottom)
        staticPieces.layout(0, 0, right, bottom)

        val dragIndicatorSize = dragSquareHighlight.widthFromSquareSize(parent.drawDelegate.squareSize)
        // Pulls the highlight up and left by a quarter of its width. For example, width 120 gives
        // spacing -30 and bounds (-30, -30, 90, 90).
        val dragIndicatorSpacing = -(dragIndicatorSize / 4)
        dragSquareHighlight.layout(dragIndicatorSpacing, dragIndicatorSpacing, dragIndicatorSize + dragIndicatorSpacing, dragIndicatorSize + dragIndicatorSpacing)

        val pieceSizeInt = chessBoardAnimationContext.pieceSize.toInt()
        // Every pooled piece is laid out at the origin with the piece size.
        animatedPieces.forEach { it.layout(0, 0, pieceSizeInt, pieceSizeInt) }

        val squareSize = parent.drawDelegate.squareSize
        for (chessBoardAnimation in chessBoardAnimations) {
            val x = chessBoardAnimationContext.squareX(chessBoardAnimation.location).toInt()
            val y = chessBoardAnimationContext.squareY(chessBoardAnimation.location).toInt()

            // Shrinks the square by 5% per side. With squareSize 100 and a square at (300, 0),
            // pieceRect becomes (305, 5, 395, 95).
            val inset = (squareSize * 0.05f).toInt()
            val end = squareSize.toInt()
            pieceRect.set(x + inset, y + inset, x + end - inset, y + end - inset)
            chessBoardAnimation.layout(
                chessBoardAnimation.view,
                chessBoardRect,
                pieceRect
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measured size comes from the parent's resolved dimensions, not from the incoming
        // specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(parent.resolvedWidth, parent.resolvedHeight)
    }

    fun setDragPosition(piece: Piece?, dragData: CBPieceDragDataDuringDrag, magnifyEnabled: () -> Boolean) {
        squareDuringPromo = null
        // Gives the dragged piece the board size in floats along with the drag data.
        findPieceToDrag().setDragPosition(
            piece = piece,
            dragData = dragData,
            magnifyEnabled = magnifyEnabled(),
            boardWidth = parent.resolvedWidth.toFloat(),
            boardHeight = parent.resolvedHeight.toFloat()
        )
    }

    fun setDuringPromo(fromSquare: Square) {
        // Stays set until the next drag, move, cancel or `invalidatePieces` call.
        squareDuringPromo = fromSquare
    }

    fun updateDragSquareIndicator(currentSquare: Square?) {
        dragSquareHighlight.updateDragSquareIndicator(currentSquare, parent.flipBoard)
    }

    /**
     * One piece travelling from one square to another, handled by a single pooled piece.
     */
    data class PieceAnimation(
        val from: Square,
        val to: Square,
        val piece: Piece
    )

    /**
     * Tracked in `chessBoardAnimations`; `layout` receives the view, the board bounds and the
     * inset square rect.
     */
    data class ChessBoardAnimation(
        val location: Square,
        val view: View,
        val layout: (View, Rect, Rect) -> Unit,
        /**
         * When true, [StaticPieceView] is invalidated when the animation starts and ends, and the
         * [squareAnimationStateChecker] returns true for the [location].
         */
        val isPieceAnimation: Boolean
    )
}
