/*
 * Layers the board's pieces in one ViewGroup: a StaticPieceView draws resting pieces, a
 * DragSquareHighlight marks the square under a drag, a pool of four AnimatedPiece children
 * performs moves and drags, and callers can add their own animated views. The static layer asks
 * squareAnimationStateChecker which squares to skip, so a piece that is moving, being dragged or
 * waiting in the promotion flow is not drawn twice. parent must be set and init called before
 * measure, layout or any animation call, since the lateinit fields are filled only there. Move,
 * drag and cancel calls clear the promotion square first.
 */
package com.dorvolio.chessboard.view.viewlayers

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
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringDrag
import com.dorvolio.entities.Color

class PieceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * All three are created and added as children in init; reading them earlier throws.
     */
    private lateinit var staticPieces: StaticPieceView
    private lateinit var animatedPieces: Array<AnimatedPiece>
    private lateinit var dragSquareHighlight: DragSquareHighlight

    /**
     * Custom animations registered by animate; each is removed when its animator ends, and
     * onLayout places every one still present.
     */
    private val chessBoardAnimations: MutableSet<ChessBoardAnimation> = mutableSetOf()

    /**
     * Reads square size, theme and flip from parent on each access, so later changes to them are
     * picked up; with squareSize 100 and a view file index of 3, squareX gives 300.
     */
    private val chessBoardAnimationContext = object : ChessBoardAnimationContext {
        override val squareSize: Float get() = parent.drawDelegate.squareSize
        override val theme: ChessBoardTheme get() = parent.theme
        override fun squareX(square: Square): Float = square.viewFileIdx(parent.flipBoard) * squareSize
        override fun squareY(square: Square): Float = square.viewRankIdx(parent.flipBoard) * squareSize
    }

    // animating pieces have animatedSquare == from
    private val squareAnimationStateChecker = object : CBViewPiecesPainter.SquareAnimationStateChecker {
        // True when a pooled piece is animating from this square, a custom PIECE animation sits on
        // it, or it is the square held during promotion.
        override fun isSquareAnimated(square: Square): Boolean {
            if (animatedPieces.any { square == it.animatedSquare }) {
                return true
            }
            if (chessBoardAnimations.any { it.isPieceAnimation && it.location == square }) {
                return true
            }
            return squareDuringPromo == square
        }
    }

    private val chessBoardRect = Rect()
    private val pieceRect = Rect()

    private var squareDuringPromo: Square? = null // animated while being on promo flow

    data class PieceAnimation(
        val from: Square,
        val to: Square,
        val piece: Piece,
    )

    /**
     * layout gets the view, the board rectangle and the rectangle of location's square, and places
     * the view itself.
     */
    data class ChessBoardAnimation(
        val location: Square,
        val view: View,
        val layout: (View, Rect, Rect) -> Unit,
        val isPieceAnimation: Boolean = false,
    )

    lateinit var parent: CBLayerParent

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

        val invalidateF: () -> Unit = staticPieces::invalidate
        // invalidateF lets each animated piece make the static layer redraw, so the square it left
        // is shown or hidden as its state changes.
        animatedPieces = Array(4) {
            AnimatedPiece(context).also {
                it.init(standardAnimations, dragSettings, chessBoardAnimationContext, invalidateF)
                it.visibility = INVISIBLE
                addView(it)
            }
        }
    }

    /**
     * Reuses the piece already animating from the same square, else an idle one, else takes over
     * the first even if it is busy.
     */
    private fun findPieceToAnimate(from: Square): AnimatedPiece {
        return animatedPieces.firstOrNull { it.animatedSquare == from }
            ?: animatedPieces.firstOrNull { it.visibility != VISIBLE }
            ?: animatedPieces.first()
    }

    /**
     * Continues an ongoing drag if one exists, so repeated drag updates drive the same view.
     */
    private fun findPieceToDrag(): AnimatedPiece {
        return findPieceToDragOrNull()
            ?: animatedPieces.firstOrNull { it.visibility != VISIBLE }
            ?: animatedPieces.first()
    }

    private fun findPieceToDragOrNull(): AnimatedPiece? {
        return animatedPieces.firstOrNull { it.animatesDrag }
    }

    /**
     * Invalidating the static layer makes the piece at location drawn there again now that the
     * animation no longer hides it.
     */
    private fun onCustomAnimationFinished(chessBoardAnimation: ChessBoardAnimation) {
        chessBoardAnimations.remove(chessBoardAnimation)
        removeView(chessBoardAnimation.view)
        if (chessBoardAnimation.isPieceAnimation) {
            staticPieces.invalidate()
        }
    }

    fun animate(
        location: Square,
        view: View,
        target: ChessBoardAnimationTarget,
        layout: (View, Rect, Rect) -> Unit,
        animatorBuilder: (View, ChessBoardAnimationContext) -> Animator,
    ): Animator {
        // Only PIECE targets hide the static piece at location; background and overlay views are
        // drawn in addition to it.
        val isPiece = target == ChessBoardAnimationTarget.PIECE
        val chessBoardAnimation = ChessBoardAnimation(location, view, layout, isPiece)
        chessBoardAnimations.add(chessBoardAnimation)

        when (target) {
            // Index 0 puts the view below the static pieces and the other children.
            ChessBoardAnimationTarget.PIECE_BACKGROUND ->
                addView(view, 0) // placed below the other layers

            ChessBoardAnimationTarget.PIECE,
            ChessBoardAnimationTarget.PIECE_OVERLAY,
            ->
                addView(view)
        }
        if (isPiece) {
            staticPieces.invalidate()
        }
        // The listener is attached before start, so the entry and view are cleaned up when the
        // animator ends, including when it is cancelled.
        return animatorBuilder(view, chessBoardAnimationContext).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onCustomAnimationFinished(chessBoardAnimation)
                }
            })
            start()
        }
    }

    fun animateDragCancel() {
        squareDuringPromo = null
        // Only pieces currently driven by a drag are affected; move animations carry on.
        animatedPieces.filter { it.animatesDrag }.forEach { it.animateDragCancel() }
    }

    fun animateDragStart(
        dragData: CBPieceDragDataDuringDrag,
        magnifyEnabled: () -> Boolean,
    ) {
        squareDuringPromo = null
        findPieceToDrag().animateDragStart(
            value = dragData,
            magnifyEnabled = magnifyEnabled(),
        )
    }

    fun animateMove(
        firstPieceAnim: PieceAnimation,
        secondPieceAnim: PieceAnimation?,
    ) {
        squareDuringPromo = null
        // A second animation, if given, gets its own pooled view; when both come from the same
        // square it reuses the first one's view.
        findPieceToAnimate(firstPieceAnim.from).animateMove(firstPieceAnim)
        secondPieceAnim?.let {
            findPieceToAnimate(it.from).animateMove(it)
        }
    }

    internal fun cancel() {
        squareDuringPromo = null
        findPieceToDragOrNull()?.clear()
    }

    internal fun changeDragSettings(dragSettings: DragSettings) {
        animatedPieces.forEach { it.dragSettings = dragSettings }
    }

    internal fun changeStandardAnimations(standardAnimations: StandardAnimations) {
        animatedPieces.forEach { it.standardAnimations = standardAnimations }
    }

    /**
     * Children are invalidated explicitly so that every layer and custom view redraws with this
     * view.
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

    /**
     * Idle pooled pieces get a placeholder piece; all pieces still have layout requested.
     */
    fun invalidatePieces() {
        squareDuringPromo = null

        // if a piece is currently animating (visible), let's not change it
        animatedPieces.forEach {
            if (it.visibility == INVISIBLE) {
                it.piece = Piece(Color.WHITE, PieceKind.PAWN)
            }
            it.requestLayout()
        }
    }

    /**
     * Null when no piece is being dragged.
     */
    fun isDragCancelAnimationInProgress(): Boolean? {
        return findPieceToDragOrNull()?.isDragCancelAnimationInProgress
    }

    /**
     * chessBoardRect holds this view's bounds in parent coordinates, while the static layer spans
     * from 0,0.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        chessBoardRect.set(left, top, right, bottom)
        staticPieces.layout(0, 0, right, bottom)
        with(dragSquareHighlight) {
            val size = widthFromSquareSize(this@PieceView.parent.drawDelegate.squareSize)
            // The highlight is larger than its computed base and shifted up and left by a quarter;
            // with size 200 it spans -50,-50 to 150,150.
            val offset = -(size / 4)
            layout(offset, offset, offset + size, offset + size)
        }

        // Animated pieces are all laid out at the origin with the same size.
        val pieceSize = chessBoardAnimationContext.pieceSize.toInt()
        animatedPieces.forEach {
            it.layout(0, 0, pieceSize, pieceSize)
        }

        val squareSize = parent.drawDelegate.squareSize
        chessBoardAnimations.forEach { animation ->
            val left = chessBoardAnimationContext.squareX(animation.location).toInt()
            val top = chessBoardAnimationContext.squareY(animation.location).toInt()
            val squareSizeInt = squareSize.toInt()

            pieceRect.set(left, top, left + squareSizeInt, top + squareSizeInt)
            animation.layout(animation.view, chessBoardRect, pieceRect)
        }
    }

    /**
     * The measured size comes from parent, whatever the specs ask for.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(parent.resolvedWidth, parent.resolvedHeight)
    }

    /**
     * The board size is passed so the dragged piece is positioned within the parent's resolved
     * dimensions.
     */
    fun setDragPosition(piece: Piece?, dragData: CBPieceDragDataDuringDrag, magnifyEnabled: () -> Boolean) {
        squareDuringPromo = null
        findPieceToDrag().setDragPosition(
            piece = piece,
            dragData = dragData,
            magnifyEnabled = magnifyEnabled(),
            boardWidth = parent.resolvedWidth.toFloat(),
            boardHeight = parent.resolvedHeight.toFloat()
        )
    }

    /**
     * Keeps fromSquare hidden on the static layer until the next move, drag, cancel or
     * invalidatePieces call clears it.
     */
    fun setDuringPromo(fromSquare: Square) {
        squareDuringPromo = fromSquare
    }

    /**
     * The flip flag is passed so the highlight is placed on the correct side of the board.
     */
    fun updateDragSquareIndicator(currentSquare: Square?) {
        dragSquareHighlight.updateDragSquareIndicator(currentSquare, parent.flipBoard)
    }
}
