/*
 * A square chessboard ViewGroup that stacks fixed drawing layers (background, coordinates, square
 * highlights, possible-move highlights, pieces) and inserts custom layers and short-lived
 * animation views directly above a chosen layer. Setting flip state or theme pushes the value into
 * the layers and invalidates custom layers. onMeasure forces a square size from whichever
 * dimension is constrained, and onSizeChanged derives chessboardRect. onLayout, squareSize and the
 * touch coordinates all depend on chessboardRect. An animation view is registered in
 * customAnimations, laid out against its square, and removed with its map entry when its animator
 * ends.
 */
package com.dorvolio.chessboard.v2

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import com.dorvolio.chessboard.variants.ChessboardState
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.view.viewlayers.StandardAnimations

/**
 * Drag and promotion calls from the ChessBoardDragUi interface are forwarded unchanged to
 * piecesView, which owns piece drawing and drag state.
 */
@Suppress("MemberVisibilityCanBePrivate")
public class ChessBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), ChessBoardViewContext, ChessBoardDragUi {

    private val backgroundView: ChessBoardBackgroundView
    private val coordinatesView: ChessBoardCoordinatesView
    private val squareHighlightsView: SquareHighlightsView
    private val possibleMovesHighlightsView: PossibleMovesHighlightsView
    private val piecesView: PiecesView

    init {
        // Turned off so that children such as dragged pieces or animation views can draw beyond
        // their own bounds and into the padding.
        clipChildren = false
        clipToPadding = false

        // Children are drawn in insertion order, so this sequence is the z-order. addView(view,
        // overLayer) finds its insertion point from these layers' child indexes.
        backgroundView = ChessBoardBackgroundView(context, this)
            .also { addView(it) }
        coordinatesView = ChessBoardCoordinatesView(context, this)
            .also { addView(it) }
        squareHighlightsView = SquareHighlightsView(context, this)
            .also { addView(it) }
        possibleMovesHighlightsView = PossibleMovesHighlightsView(context, this)
            .also { addView(it) }
        piecesView = PiecesView(context, this)
            .also { addView(it) }
    }

    /**
     * Layers that track flip state get the new value. Coordinates and custom layers only get an
     * invalidate.
     */
    public override var isBoardFlipped: Boolean by invalidateOnSet(false) { _, isFlipped ->
        squareHighlightsView.isBoardFlipped = isFlipped
        possibleMovesHighlightsView.isBoardFlipped = isFlipped
        piecesView.isBoardFlipped = isFlipped
        coordinatesView.invalidate()
        customLayerViews.forEach { it.invalidate() }
    }

    /**
     * A theme change refreshes every layer: piece graphics, highlight palette and colours,
     * coordinates, and a redraw of the background and custom layers.
     */
    public override var theme: ChessBoardTheme by invalidateOnSet(ChessBoardTheme.getDefaultTheme(context)) { _, theme ->
        val piecesGraphics = theme.piecesGraphics
        piecesView.setPiecesGraphics(piecesGraphics)
        backgroundView.invalidate()
        coordinatesView.onThemeChanged(theme)
        squareHighlightsView.palette = ThemedHighlightsPalette(theme)
        possibleMovesHighlightsView.setHighlightColor(theme.possibleMoveHighlightColor)
        piecesView.setDragHighlightColor(theme.dragHighlightColor)
        customLayerViews.forEach { it.invalidate() }
    }

    public var showCoordinates: Boolean = true
        set(value) {
            // GONE and VISIBLE only change drawing. onLayout still lays this view out to the board
            // rect.
            coordinatesView.visibility = if (value) VISIBLE else GONE
            field = value
        }

    public var showLegalMoves: Boolean = true
        set(value) {
            possibleMovesHighlightsView.visibility = if (value) VISIBLE else GONE
            field = value
        }

    /**
     * chessboardRect is in this view's coordinates and is set only in onSizeChanged. pieceRect is
     * a scratch rect reused in onLayout for each animated view.
     */
    private val chessboardRect = Rect()
    private val pieceRect = Rect()

    private val motionEventsHandler: MotionEventsHandler = MotionEventsHandler(context)

    /**
     * Recomputed on every access by filtering the current children, so added or removed layers are
     * picked up without extra bookkeeping.
     */
    private val customLayerViews: Sequence<View> get() = children.filter { it is ChessBoardLayer }
    /**
     * Maps each running animation view to its square and layout callback. Entries are added in
     * animate and removed on animation end. onLayout and onMeasure read this map.
     */
    private val customAnimations: MutableMap<View, CustomAnimationLayoutInfo> = mutableMapOf()

    /**
     * Inserts the view right after the given layer's child index. If piecesView sits at index 4,
     * the view goes to 5 and pushes later children up. A second view over the same layer therefore
     * lands below the first. The check fails when a custom layer's view is not a child of this
     * board.
     */
    private fun addView(view: View, overLayer: ChessBoardLayerIndex) {
        val viewIndex = when (overLayer) {
            ChessBoardLayerIndex.ChessBoard -> backgroundView
            ChessBoardLayerIndex.ChessBoardCoordinates -> coordinatesView
            ChessBoardLayerIndex.SquaresHighlights -> squareHighlightsView
            ChessBoardLayerIndex.PossibleMovesHighlights -> possibleMovesHighlightsView
            ChessBoardLayerIndex.Pieces -> piecesView
            is ChessBoardLayerIndex.CustomLayer -> overLayer.layerView
        }.let { indexOfChild(it) }
        check(viewIndex != -1) { "Could not determine an index of chessboard layer $overLayer" }
        addView(view, viewIndex + 1)
    }

    public fun <T> addCustomLayers(layerView: T, over: ChessBoardLayerIndex): T
        where T : View, T : ChessBoardLayer {
        // The context is assigned before the view is added, so the layer can use it once layout
        // and drawing begin.
        layerView.chessBoardViewContext = this
        addView(layerView, over)
        return layerView
    }

    public fun <T : View> animate(
        location: Square,
        view: T,
        overLayer: ChessBoardLayerIndex,
        animatesPiece: Boolean = false,
        layout: (View, Rect, Rect) -> Unit = matchSquare,
        animatorBuilder: (View, ChessBoardView) -> Animator,
    ): Animator {
        // Registered before addView, because the layout pass that adding a child requests looks
        // the view up here to position it on its square.
        customAnimations[view] = CustomAnimationLayoutInfo(location, layout)
        addView(view, overLayer)
        return animatorBuilder.invoke(view, this)
            .also {
                // On end the view leaves both the map and the hierarchy, so finished animations
                // leave nothing behind.
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        customAnimations.remove(view)
                        removeView(view)
                    }
                })
                // Only for piece animations: piecesView is told which square is being animated
                // when the animation starts, and again when it is cancelled or ends.
                if (animatesPiece) {
                    it.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            piecesView.onCustomAnimationStarted(location)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            piecesView.onCustomAnimationFinished(location)
                        }

                        override fun onAnimationRepeat(animation: Animator) = Unit
                        override fun onAnimationEnd(animation: Animator) {
                            piecesView.onCustomAnimationFinished(location)
                        }
                    })
                }
                // Listeners are attached before start, so the start callback is not missed. The
                // caller gets back an animator that is already running.
                it.start()
            }
    }

    /**
     * Returns null when no piece is given and the square is empty, or when the theme has no
     * drawable for the piece.
     */
    public fun animatePiece(
        location: Square,
        piece: Piece? = null,
        animatorBuilder: (View, ChessBoardView) -> Animator,
    ): Animator? {
        val boardState: ChessboardState? = position
        val pieceAtLocation = boardState?.board?.get(location)
        val pieceToDraw = piece ?: pieceAtLocation ?: return null
        val pieceDrawable = theme.piecesGraphics[pieceToDraw] ?: return null
        val view = PieceView(context, this).apply { this.pieceDrawable = pieceDrawable }
        // above the pieces when the piece standing on the square is animated, below them otherwise
        val overLayer = if (pieceToDraw === pieceAtLocation) {
            ChessBoardLayerIndex.Pieces
        } else {
            ChessBoardLayerIndex.PossibleMovesHighlights
        }
        return animate(location, view, overLayer, true, matchSquare, animatorBuilder)
    }

    public override fun cancelPieceDrag(fromSquare: Square) {
        piecesView.cancelPieceDrag(fromSquare)
    }

    public fun cancelPromoPawn(fromSquare: Square) {
        piecesView.cancelPromoPawn(fromSquare)
    }

    /**
     * The promotion pawn is cancelled first, and then the drag from the same square.
     */
    public override fun cancelPromotion(pawnSquare: Square) {
        piecesView.cancelPromoPawn(pawnSquare)
        piecesView.cancelPieceDrag(pawnSquare)
    }

    public override fun finishedPieceDrag(fromSquare: Square, toSquare: Square) {
        piecesView.finishedPieceDrag(fromSquare, toSquare)
    }

    private var boardSizeListener: BoardSizeListener? = null

    public override val boardSize: Float get() = super.boardSize

    public fun getBoardSizeListener(): BoardSizeListener? = boardSizeListener

    public var chessBoardGestureListener: ChessBoardGestureListener?
        get() = motionEventsHandler.listener
        set(value) {
            motionEventsHandler.listener = value
        }

    public override var dragSettings: DragSettings
        get() = piecesView.dragSettings
        set(value) {
            piecesView.dragSettings = value
        }
    public var position: Position<*>?
        get() = piecesView.getPosition()
        set(value) {
            piecesView.setPosition(value)
        }
    public var possibleMoveHighlights: Set<PossibleMoveHighlight>
        get() = possibleMovesHighlightsView.possibleMovesHighlights
        set(value) {
            possibleMovesHighlightsView.possibleMovesHighlights = value
        }
    public var squareHighlights: List<SquareHighlight>
        get() = squareHighlightsView.squareHighlights
        set(value) {
            squareHighlightsView.squareHighlights = value
        }
    /**
     * This is one eighth of the board width; an 800 px board gives 100f. It is 0 until
     * onSizeChanged has set chessboardRect.
     */
    public override val squareSize: Float get() = chessboardRect.width().toFloat() / 8
    public var standardAnimations: StandardAnimations
        get() = piecesView.standardAnimations
        set(value) {
            piecesView.standardAnimations = value
        }

    public fun hidePromoPawn(fromSquare: Square) {
        piecesView.hidePromoPawn(fromSquare)
    }

    public override fun squareX(square: Square): Float = super.squareX(square)

    public override fun squareY(square: Square): Float = super.squareY(square)

    override fun startPieceDrag(
        startSquare: Square,
        currentSquare: Square?,
        dragX: Float,
        dragY: Float
    ) {
        piecesView.startPieceDrag(startSquare, currentSquare, dragX, dragY)
    }

    public override fun updatePieceDrag(
        startSquare: Square,
        currentSquare: Square?,
        dragX: Float,
        dragY: Float
    ) {
        piecesView.updatePieceDrag(startSquare, currentSquare, dragX, dragY)
    }

    /**
     * The l, t, r and b arguments are ignored, and every layer fills chessboardRect. Each
     * animation view's callback then gets the board rect and its square's rect. Example: a square
     * with squareX 200, board left 16 and squareSize 100 gives pieceRect left 216 and right 316.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutView(backgroundView, chessboardRect)
        layoutView(coordinatesView, chessboardRect)
        layoutView(squareHighlightsView, chessboardRect)
        layoutView(possibleMovesHighlightsView, chessboardRect)
        layoutView(piecesView, chessboardRect)
        customLayerViews.forEach { layoutView(it, chessboardRect) }

        children.forEach { child ->
            val layoutInfo = customAnimations[child]
            if (layoutInfo != null) {
                val squareX = squareX(layoutInfo.location).toInt() + chessboardRect.left
                val squareY = squareY(layoutInfo.location).toInt() + chessboardRect.top
                pieceRect.set(squareX, squareY, squareX + squareSize.toInt(), squareY + squareSize.toInt())
                layoutInfo.layout.invoke(child, chessboardRect, pieceRect)
            }
        }
    }

    /**
     * An UNSPECIFIED dimension counts as unconstrained (null). The board side is the smaller
     * padded size of the constrained dimensions. Example: width EXACTLY 1080 and height AT_MOST
     * 2000 with zero padding give a 1080×1080 board. With both dimensions unconstrained this
     * throws.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec).run {
            when (MeasureSpec.getMode(widthMeasureSpec)) {
                MeasureSpec.UNSPECIFIED -> null
                else -> this
            }
        }
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec).run {
            when (MeasureSpec.getMode(heightMeasureSpec)) {
                MeasureSpec.UNSPECIFIED -> null
                else -> this
            }
        }
        val boardSide = when {
            parentWidth != null && parentHeight != null -> minOf(
                parentWidth - paddingLeft - paddingRight,
                parentHeight - paddingTop - paddingBottom
            )
            parentWidth != null -> parentWidth - paddingLeft - paddingRight
            parentHeight != null -> parentHeight - paddingTop - paddingBottom
            else -> error("Chessboard has to be constrained either vertically or horizontally")
        }
        val exactlyWidth = boardSide + paddingLeft + paddingRight
        val widthSpec = MeasureSpec.makeMeasureSpec(exactlyWidth, MeasureSpec.EXACTLY)
        val exactlyHeight = boardSide + paddingTop + paddingBottom
        val heightSpec = MeasureSpec.makeMeasureSpec(exactlyHeight, MeasureSpec.EXACTLY)
        // Both specs are EXACTLY, so the measured size equals the padded square. Only animation
        // views are measured here, with this view's own specs. Layer views are sized solely by
        // onLayout.
        super.onMeasure(widthSpec, heightSpec)
        customAnimations.keys.forEach {
            measureChild(it, widthSpec, heightSpec)
        }
    }

    /**
     * boardSide takes the smaller padded dimension, in case the final size is not square. Example:
     * 1200×1000 with zero padding gives side 1000. The rect spans 0..1000 in LTR and 200..1200 in
     * RTL, where it is right-aligned.
     */
    override fun onSizeChanged(newW: Int, newH: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(newW, newH, oldW, oldH)
        val boardSide = minOf(newW - paddingLeft - paddingRight, newH - paddingTop - paddingBottom)

        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            chessboardRect.set(
                newW - paddingRight - boardSide,
                paddingTop,
                newW - paddingRight,
                paddingTop + boardSide
            )
        } else {
            chessboardRect.set(
                paddingLeft,
                paddingTop,
                paddingLeft + boardSide,
                paddingTop + boardSide
            )
        }
        // Runs after chessboardRect is updated, so the listener sees the new squareSize.
        notifyBoardSizeListener()
    }

    /**
     * A disabled board falls back to default handling. On DOWN the parent is asked not to
     * intercept, so scrolling containers cannot steal a drag, and UP or CANCEL releases that
     * request. Coordinates passed to the handler are relative to the board's top-left corner.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled.not()) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> requestParentDisallowInterceptTouchEvent(this, true)
            MotionEvent.ACTION_UP -> requestParentDisallowInterceptTouchEvent(this, false)
            MotionEvent.ACTION_CANCEL -> requestParentDisallowInterceptTouchEvent(this, false)
        }
        return motionEventsHandler.onTouchEvent(
            event.x - chessboardRect.left,
            event.y - chessboardRect.top,
            event.action,
            squareSize,
            isBoardFlipped
        )
    }

    /**
     * The listener is also notified on visibility changes, with the current sizes.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        notifyBoardSizeListener()
    }

    public fun setBoardSizeListener(boardSizeListener: BoardSizeListener?) {
        this.boardSizeListener = boardSizeListener
    }

    private fun notifyBoardSizeListener() {
        // Square size is clamped to at least 1, so before layout a 0 square size is reported as 1.
        // The board size is truncated to an Int.
        boardSizeListener?.onSizeChanged(squareSize.coerceAtLeast(1f).toInt(), boardSize.toInt())
    }

    private fun layoutView(view: View, rect: Rect) {
        view.layout(rect.left, rect.top, rect.right, rect.bottom)
    }

    private fun requestParentDisallowInterceptTouchEvent(view: ChessBoardView, disallow: Boolean) {
        // Nothing happens while the view has no parent.
        val parent = view.parent ?: return
        parent.requestDisallowInterceptTouchEvent(disallow)
    }

    /**
     * Layout data for one animation view. The callback receives the view, the board rect and the
     * square rect. Equality compares the lambda by reference.
     */
    public data class CustomAnimationLayoutInfo(
        val location: Square,
        val layout: (View, Rect, Rect) -> Unit
    )
}
