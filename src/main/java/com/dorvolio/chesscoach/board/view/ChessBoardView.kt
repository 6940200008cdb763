/*
 * Lays out a board layer and a piece layer over the same bounds and connects them to injected
 * painters, a draw delegate and a move handler. `init` must run before measure, layout, size
 * change, touch or drag updates, because those read the lateinit `dependencies`. Touches go to the
 * move handler. The `dragData` setter then drives the piece layer's drag visuals. `updatePosition`
 * swaps the shown position, may cancel or start piece animations, and refreshes the system-gesture
 * exclusion rects, which layout also refreshes.
 */
package com.dorvolio.chesscoach.board.view

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.vm.CBDependencies
import com.dorvolio.chessboard.vm.CBMover
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragData
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringDrag
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringPromo
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chesscoach.board.settings.CBBoardSettings
import com.dorvolio.chesscoach.board.theme.ChessBoardTheme
import com.dorvolio.chesscoach.board.theme.getChessboardTheme
import com.dorvolio.chesscoach.board.view.painters.CBPainter
import com.dorvolio.chesscoach.board.view.painters.CBPlayableViewPaintersBoard
import com.dorvolio.chesscoach.board.view.painters.CompositePainter
import com.dorvolio.chesscoach.board.view.painters.canvaslayers.CBViewPiecesPainter
import com.dorvolio.chesscoach.board.view.viewlayers.BoardView
import com.dorvolio.chesscoach.board.view.viewlayers.CBAnimationSpeed
import com.dorvolio.chesscoach.board.view.viewlayers.CBLayerParent
import com.dorvolio.chesscoach.board.view.viewlayers.ChessBoardAnimationTarget
import com.dorvolio.chesscoach.board.view.viewlayers.DragSettings
import com.dorvolio.chesscoach.board.view.viewlayers.PieceView
import com.dorvolio.chesscoach.board.view.viewlayers.StandardAnimations
import com.dorvolio.chesscoach.board.view.viewlayers.matchPiece
import com.dorvolio.chesscoach.board.view.viewlayers.ChessBoardAnimationContext

open class ChessBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), CBPreviewState, CBLayerParent {

    /**
     * Everything the view needs from outside; read through `init` and the lazy properties below.
     */
    interface Dependencies : CBDependencies {
        val delegate: CBDrawDelegate
        val moveHandler: CBMover
        val settings: CBBoardSettings
        val boardPainter: CompositePainter
        val piecesPainter: CBViewPiecesPainter
        val overlaysPainter: CBPainter?
        val tapOnBoardListener: TapOnBoardListener?
    }

    /**
     * `overlaysPainter` and `tapOnBoardListener` start null and may be assigned after
     * construction. `overlaysPainter` is read once by a lazy property, so it must be set before
     * that first read. `tapOnBoardListener` is read on every touch.
     */
    class DependenciesImpl(
        override val delegate: CBDrawDelegate,
        override val moveHandler: CBMover,
        override val boardPainter: CBPlayableViewPaintersBoard,
        override val piecesPainter: CBViewPiecesPainter,
        override val settings: CBBoardSettings,
    ) : Dependencies {
        override var overlaysPainter: CBPainter? = null
        override var tapOnBoardListener: TapOnBoardListener? = null
    }

    /**
     * Accessing this before `init` throws `UninitializedPropertyAccessException`, so `onMeasure`
     * or `onTouchEvent` before `init` would crash.
     */
    private lateinit var dependencies: Dependencies

    /**
     * Each lazy value is captured on first access. A later `init` with other dependencies does not
     * replace painters already read.
     */
    override val boardPainter: CompositePainter by lazy { dependencies.boardPainter }
    override val piecesPainter: CBViewPiecesPainter by lazy { dependencies.piecesPainter }
    override val overlaysPainter: CBPainter? by lazy { dependencies.overlaysPainter }
    override val drawDelegate: CBDrawDelegate by lazy { dependencies.delegate }
    override var theme by invalidateOnSet(getChessboardTheme(context))
    override var isBlackPawnStars = false
    /**
     * Filled in by `onMeasure` and then used by `onLayout` to size both child layers.
     */
    override var resolvedHeight = 0
    override var resolvedWidth = 0
    /**
     * Added before `pieceView`, so with the default child order it is drawn beneath the pieces.
     */
    private val boardView = BoardView(context).also {
        it.parent = this
        addView(it)
    }
    private val pieceView = PieceView(context).also {
        it.parent = this
        addView(it)
    }

    /**
     * The setter forwards the new animations to the piece layer before storing them.
     */
    var standardAnimations: StandardAnimations = StandardAnimations.default(CBAnimationSpeed.FAST)
        get() = field
        set(value) {
            pieceView.changeStandardAnimations(value)
            field = value
        }

    /**
     * Handed to the piece layer in `init`; any later assignment is pushed to it immediately.
     */
    private var dragSettings: DragSettings = DragSettings()
        set(value) {
            pieceView.changeDragSettings(value)
            field = value
        }

    override var position: Position<*>? = null

    override val board: Board?
        get() = position?.board

    override var density = 1f
    override var flipBoard by invalidateOnSet(false)

    /**
     * Lets child layers, and the piece layer's own children, draw outside their bounds.
     */
    init {
        clipChildren = false
        pieceView.clipChildren = false
    }

    /**
     * Setting this drives the whole drag presentation, in order: parent intercept lock, square
     * indicator, cancel handling, drag start and position, promo state, then redraw.
     */
    var dragData: CBPieceDragData = CBPieceDragDataNone
        get() = field
        set(value) {
            val prevValue = field
            field = value

            val isDuringDrag = value is CBPieceDragDataDuringDrag

            // While dragging, the parent is asked not to intercept, so a scrolling container
            // cannot steal the gesture.
            requestParentDisallowInterceptTouchEvent(isDuringDrag)

            if (value is CBPieceDragDataDuringDrag) {
                pieceView.updateDragSquareIndicator(value.currentSquare)
            } else {
                pieceView.updateDragSquareIndicator(null)
            }

            // Any running drag-cancel animation is stopped first, so it does not overlap the new
            // state.
            if (pieceView.isDragCancelAnimationInProgress() == true) {
                pieceView.cancel()
            }
            // Going from any drag or promo state back to `CBPieceDragDataNone` plays the cancel
            // animation. None to none plays nothing.
            if (prevValue !is CBPieceDragDataNone && value is CBPieceDragDataNone) {
                pieceView.animateDragCancel()
            }

            if (isDuringDrag) {
                if (prevValue !is CBPieceDragDataDuringDrag) { // first time dragging
                    pieceView.animateDragStart(value, dependencies.settings.magnifyEnabled)
                }
                // Runs on every drag update. The piece is looked up from the current board at the
                // drag's origin square and may be null if there is no position.
                pieceView.setDragPosition(
                    piece = position?.board?.get(value.fromSquare),
                    dragData = value,
                    magnifyEnabled = dependencies.settings.magnifyEnabled
                )
            }

            if (value is CBPieceDragDataDuringPromo) {
                pieceView.setDuringPromo(fromSquare = value.fromSquare)
            }

            if (prevValue !is CBPieceDragDataDuringDrag || !isDuringDrag) {
                // if both prev and new state are isDuringDrag, we don't need to invalidate
                pieceView.invalidate()
            }
        }

    /**
     * Must be called once before the view is measured or touched. Stores the dependencies and
     * initialises the piece layer with the current animation and drag settings.
     */
    fun init(dependencies: Dependencies) {
        this.dependencies = dependencies
        pieceView.init(standardAnimations, dragSettings)
    }

    /**
     * Also invalidates both child layers, so a single call redraws board and pieces.
     */
    override fun invalidate() {
        super.invalidate()

        boardView.invalidate()
        pieceView.invalidate()
    }

    fun invalidateBoardView() = boardView.invalidate()

    fun invalidateOverlay() = pieceView.invalidateOverlay()

    /**
     * The delegate decides the final size from the specs. That size is both reported and used for
     * the child layout.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (width, height) = dependencies.delegate.measureDimension(widthMeasureSpec, heightMeasureSpec)

        this.resolvedWidth = width
        this.resolvedHeight = height

        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        boardView.layout(0, 0, resolvedWidth, resolvedHeight)
        pieceView.layout(0, 0, resolvedWidth, resolvedHeight)
        // Exclusion rects depend on square size, so they are recomputed after each layout.
        excludeSquaresFromSystemGestures(position)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Density is refreshed before the delegate sees the new size, so its square metrics use
        // the current display scale.
        density = resources.displayMetrics.density
        dependencies.delegate.onSizeChanged(w, h, density)

        invalidate()
        pieceView.invalidatePieces()
    }

    /**
     * While enabled, every event (not only taps) notifies the tap listener before reaching the
     * move handler. Intercept is locked on `ACTION_DOWN` and released on `ACTION_UP` or
     * `ACTION_CANCEL`. When disabled, the default `View` handling applies.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled) {
            dependencies.tapOnBoardListener?.onTapBoard()
            val retVal: Boolean =
                dependencies.moveHandler.onTouchEvent(event, dependencies.delegate.squareSize, flipBoard)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> requestParentDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> requestParentDisallowInterceptTouchEvent(false)
            }
            return retVal
        }

        return super.onTouchEvent(event)
    }

    fun animate(
        location: Square,
        view: View,
        target: ChessBoardAnimationTarget,
        layout: (View, Rect, Rect) -> Unit = matchPiece,
        animatorBuilder: (View, ChessBoardAnimationContext) -> Animator,
    ): Animator {
        return pieceView.animate(location, view, target, layout, animatorBuilder)
    }

    /**
     * An explicit `piece` overrides the one on the square. Returns null when neither exists or the
     * theme has no drawable for it. The target is `PIECE` only when animating the piece actually
     * on `location`; for example, passing a knight for a square holding a rook uses
     * `PIECE_BACKGROUND`.
     */
    fun animatePiece(location: Square, piece: Piece? = null, animatorBuilder: (View, ChessBoardAnimationContext) -> Animator): Animator? {
        val pieceAtSquare = position?.board?.get(location)
        val realPiece = piece ?: pieceAtSquare ?: return null

        val res = theme.pieceResources(isBlackPawnStars)[realPiece] ?: return null

        val imageView = AppCompatImageView(context).apply {
            setImageDrawable(ContextCompat.getDrawable(context, res))
        }

        return pieceView.animate(
            location = location,
            view = imageView,
            target = if (realPiece == pieceAtSquare) ChessBoardAnimationTarget.PIECE else ChessBoardAnimationTarget.PIECE_BACKGROUND,
            layout = matchPiece,
            animatorBuilder = animatorBuilder
        )
    }

    /**
     * Redraws immediately. Animations depend on how history length and equality compare between
     * the old and new positions.
     */
    fun updatePosition(
        newPosition: Position<*>?,
        wantLastMoveAnimation: Boolean,
        canCancelAllPieceAnimations: Boolean
    ) {
        val oldVal = position
        position = newPosition

        invalidate()

        val oldValHistoryLength = oldVal?.history?.size ?: 0

        // A shorter history means going back. For example, moving from 12 entries to 11 cancels
        // running piece animations when `canCancelAllPieceAnimations` is true.
        if ((newPosition?.history?.size ?: 0) < oldValHistoryLength) {
            if (canCancelAllPieceAnimations) {
                pieceView.cancelAllPieceAnimations()
            }
        }

        excludeSquaresFromSystemGestures(newPosition)

        // Animates only when both positions exist and differ, so the first position set or
        // clearing to null never animates.
        if (newPosition != null && oldVal != null && !newPosition.equals(oldVal)) {
            if (wantLastMoveAnimation) {
                animatePositionChange(newPosition, oldVal)
            }
        }
    }

    private fun animatePositionChange(newVal: Position<*>, oldVal: Position<*>) {
        // When no move can be derived from the two positions, nothing is animated.
        val (move, captured) = calculateMoveToAnimate(newVal, oldVal) ?: return
        pieceView.animateMove(move, captured)
    }

    /**
     * On API 29+, squares on files A and H holding pieces other than pawns or bishops are marked
     * as system-gesture exclusion rects. Edge swipes there reach the board instead of system
     * navigation. Disabled or empty boards get an empty list, which clears earlier exclusions.
     */
    private fun excludeSquaresFromSystemGestures(position: Position<*>?) {
        // Excluding rect not supported
        if (Build.VERSION.SDK_INT < 29) return

        val piecesThatCannotMoveHorizontally = listOf(PieceKind.PAWN, PieceKind.BISHOP)

        val exclusionRects = when {
            isEnabled && position != null -> position.board.occupiedSquares()
                .filter { it.square.file == BoardFile.A || it.square.file == BoardFile.H }
                .filter { it.piece.kind !in piecesThatCannotMoveHorizontally }
                .map { it.square.toRect() }
                .toList()
            else -> emptyList()
        }
        ViewCompat.setSystemGestureExclusionRects(this, exclusionRects)
    }

    private fun requestParentDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // `parent` is null while detached, and then the request is skipped.
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Uses the delegate's current square size and the flip state, so a flipped board maps file A
     * to the right edge rect.
     */
    private fun Square.toRect(): Rect = squareToRect(square = this, squareSize = drawDelegate.squareSize, flipBoard = flipBoard)
}
