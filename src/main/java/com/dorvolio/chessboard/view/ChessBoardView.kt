/*
 * Hosts a chess board as a ViewGroup with two stacked child layers: a board layer and a piece
 * layer drawn above it. Both layers read shared state, such as position, theme, flip, painters and
 * square size, back from this view through the layer parent interface. Setting position redraws,
 * updates the edge-square gesture exclusion and animates the move between the old and new
 * positions. Setting dragData turns drag-state transitions into piece-layer animations and
 * indicators, while touch events go to the move handler. init(dependencies) must run before
 * measuring, sizing, touch or drag, and viewModel must be assigned before any of the methods that
 * forward to it are used.
 */
package com.dorvolio.chessboard.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.di.getChessboardTheme
import com.dorvolio.chessboard.settings.CBBoardSettings
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.ply
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.view.painters.CBPlayableViewPaintersBoard
import com.dorvolio.chessboard.view.painters.CompositePainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter
import com.dorvolio.chessboard.view.viewlayers.BoardView
import com.dorvolio.chessboard.view.viewlayers.CBAnimationSpeed
import com.dorvolio.chessboard.view.viewlayers.CBAnimationSpeedConfig
import com.dorvolio.chessboard.view.viewlayers.CBLayerParent
import com.dorvolio.chessboard.view.viewlayers.ChessBoardAnimationTarget
import com.dorvolio.chessboard.view.viewlayers.DragSettings
import com.dorvolio.chessboard.view.viewlayers.PieceView
import com.dorvolio.chessboard.view.viewlayers.StandardAnimations
import com.dorvolio.chessboard.view.viewlayers.getMatchPiece
import com.dorvolio.chessboard.vm.CBDependencies
import com.dorvolio.chessboard.vm.CBMover
import com.dorvolio.chessboard.vm.CBViewModel
import com.dorvolio.chessboard.vm.history.StandardNotationMove
import com.dorvolio.chessboard.vm.movesinput.AvailableMoves
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragData
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringDrag
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringPromo
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragFinishedByPremove
import com.dorvolio.chessboard.vm.movesinput.DisplayPosition
import com.dorvolio.chessboard.vm.movesinput.MoveVerificationPlyAndColor
import com.dorvolio.chessboard.vm.movesinput.MoveVerificationPremove
import com.dorvolio.entities.PremoveType
import l.z_2
import nb.o
import nb.p_2

/**
 * Implements both the preview-state and layer-parent contracts, so the child layers and painters
 * query this single object for what to draw.
 */
open class ChessBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), CBPreviewState, CBLayerParent {

    /**
     * Collaborators supplied once through init; measuring, resizing, touch handling, drag updates
     * and the promotion dialog all read them.
     */
    interface Dependencies : CBDependencies {
        val delegate: CBDrawDelegate
        val moveHandler: CBMover
        val promoDialogHandler: CBPromoter
        val boardPainter: CompositePainter
        val piecesPainter: CBViewPiecesPainter
        val overlaysPainter: CBPainter?
        val settings: CBBoardSettings
        val tapOnBoardListener: TapOnBoardListener?
    }

    /**
     * The overlay painter and tap listener start as null and can only be reassigned from inside
     * this class.
     */
    class DependenciesImpl(
        override val delegate: CBDrawDelegate,
        override val moveHandler: CBMover,
        override val promoDialogHandler: CBPromoter,
        override val boardPainter: CBPlayableViewPaintersBoard,
        override val piecesPainter: CBViewPiecesPainter,
        override val settings: CBBoardSettings,
    ) : Dependencies {
        override var overlaysPainter: CBPainter? = null
            private set

        override var tapOnBoardListener: TapOnBoardListener? = null
            private set
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException, which covers onMeasure
     * and every lazy painter below.
     */
    internal lateinit var dependencies: Dependencies

    override var position: DisplayPosition? = null
        set(newVal) {
            // A position flagged as mid-premove-application is dropped entirely: the stored value,
            // drawing, gesture exclusion and animation all stay as they were.
            if (newVal?.premoves?.duringApplyingPremove == true) return

            val oldVal = field
            field = newVal
            invalidate()

            // Uses the premove-applied position so the excluded rectangles match the pieces
            // actually drawn.
            excludeSquaresFromSystemGestures(positionWithPremoves)
            // Animates only when both values exist and the underlying positions differ, so the
            // first assignment, clearing to null, or a change in premoves alone only redraws.
            if (newVal != null && oldVal != null && newVal.position != oldVal.position) {
                animatePositionChange(newVal, oldVal)
            }
        }

    private fun animatePositionChange(
        newVal: DisplayPosition,
        oldVal: DisplayPosition,
    ) {
        // A null result means no single move could be derived from the two positions, and the new
        // position appears without animation.
        val moveToAnimate = calculateMoveToAnimate(newVal, oldVal) ?: return

        pieceView.animateMove(moveToAnimate.first, moveToAnimate.second)
    }

    // Excludes edge-file squares holding pieces that can move sideways from system gestures
    private fun excludeSquaresFromSystemGestures(position: Position<*>?) {
        // The system gesture exclusion API exists only from Android 10 (Q), so older devices skip
        // this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return

        // Pieces of other kinds on the A or H file get excluded. For example, a rook on a1 gets a
        // rectangle, but a pawn on h2 does not.
        val piecesThatCannotMoveHorizontally = listOf(PieceKind.PAWN, PieceKind.BISHOP)

        val excludeRectangles =
            if (position == null || !isEnabled) {
                emptyList()
            } else {
                position.board.occupiedSquares()
                    .filter { it.square.file == BoardFile.A || it.square.file == BoardFile.H }
                    .filter { it.piece.kind !in piecesThatCannotMoveHorizontally }
                    .map { it.square.toRect() }
                    .toList()
            }
        // Each call replaces the whole previous list instead of adding to it.
        systemGestureExclusionRects = excludeRectangles
    }

    private val positionWithPremoves: Position<*>?
        get() = position?.positionWithPremoves

    /**
     * Set in onMeasure and used by onLayout as the bounds of both child layers.
     */
    override var resolvedHeight = 0

    override var resolvedWidth = 0

    private fun requestParentDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    private var selectedPieceToMoveListener: SelectedPieceToMoveFromListener? = null

    lateinit var viewModel: CBViewModel<*>

    override var theme: ChessBoardTheme by invalidateOnSet(getChessboardTheme(context))

    /**
     * Lazy delegates fix each painter on first access. Calling init again later with other
     * dependencies does not change painters already read.
     */
    override val boardPainter: CompositePainter by lazy { dependencies.boardPainter }
    override val piecesPainter by lazy { dependencies.piecesPainter }
    override val overlaysPainter by lazy { dependencies.overlaysPainter }
    override val drawDelegate: CBDrawDelegate by lazy { dependencies.delegate }

    /**
     * Each layer gets this view as its parent so it can read board state while drawing.
     */
    private val boardView = BoardView(context).apply { setParent(this@ChessBoardView) }
    private val pieceView = PieceView(context).apply { setParent(this@ChessBoardView) }

    /**
     * Children draw in the order they were added, so pieces render above the board.
     */
    init {
        // add board layer
        addView(boardView)
        // add pieces layer
        addView(pieceView)
    }

    override var density: Float = 1f

    override var flipBoard: Boolean by invalidateOnSet(false)

    /**
     * The new animations are pushed into the piece layer before the field changes, which keeps the
     * two in step.
     */
    var standardAnimations: StandardAnimations = StandardAnimations.default(CBAnimationSpeed.FAST)
        set(value) {
            pieceView.changeStandardAnimations(value)
            field = value
        }

    private var dragSettings: DragSettings = DragSettings()
        set(value) {
            pieceView.changeDragSettings(value)
            field = value
        }

    init {
        // Lets dragged or animated pieces draw past the bounds of their layer and of this view's
        // children without being clipped.
        clipChildren = false
        pieceView.clipChildren = false
    }

    /**
     * active drag. [CBPieceDragDataNone] while no drag is in progress
     */
    var dragData: CBPieceDragData = CBPieceDragDataNone
        set(newVal) {
            // Each assignment drives the piece layer from the old-to-new transition, so every drag
            // update must go through this setter.
            val oldVal = field
            field = newVal
            val isDuringDrag = newVal is CBPieceDragDataDuringDrag
            // During a drag, the parent is kept from intercepting, for example a scrolling
            // container taking the finger away mid-drag.
            requestParentDisallowInterceptTouchEvent(isDuringDrag)

            // The square indicator follows the current square only during a drag; any other state
            // clears it with null.
            val dragSquareHighlightApplicableData = if (isDuringDrag) {
                newVal as CBPieceDragDataDuringDrag
            } else {
                null
            }
            pieceView.updateDragSquareIndicator(dragSquareHighlightApplicableData?.currentSquare)

            // A pending drag-cancel animation is stopped before the new state is applied.
            if (pieceView.isDragCancelAnimationInProgress == true) {
                pieceView.cancel()
            }

            val dragDataNoneWasBefore = oldVal is CBPieceDragDataNone

            // Ending an active drag with a premove stops the piece layer without animation. Ending
            // it with None animates the piece back. None followed by None does neither.
            if (!dragDataNoneWasBefore && newVal is CBPieceDragFinishedByPremove) {
                pieceView.cancel()
            } else if (!dragDataNoneWasBefore && newVal is CBPieceDragDataNone) {
                pieceView.animateDragCancel()
            }

            if (newVal is CBPieceDragDataDuringDrag) {
                // The start animation plays only on entering a drag; later drag updates only move
                // the piece.
                if (oldVal !is CBPieceDragDataDuringDrag) {
                    pieceView.animateDragStart(newVal, dependencies.settings.magnifyEnabled)
                }
                // The piece comes from the premove-applied board and may be null if that square is
                // empty there.
                val piece = positionWithPremoves?.run { board[newVal.fromSquare] }
                pieceView.setDragPosition(piece, newVal, dependencies.settings.magnifyEnabled)
            }

            if (newVal is CBPieceDragDataDuringPromo) {
                pieceView.setDuringPromo(newVal.fromSquare)
            }

            // While a drag continues, this returns before the full piece-layer invalidate; every
            // other transition redraws.
            val requirePieceViewRedraw = oldVal is CBPieceDragDataDuringDrag && isDuringDrag
            if (requirePieceViewRedraw) {
                return
            }
            pieceView.invalidate()
        }

    /**
     * Opens the promotion picker when real promotion moves or promotion premoves exist, deriving
     * the piece, its color and the ply to verify against.
     */
    private fun showPromoDialogIfNeeded(moves: AvailableMoves) {
        val promoMoves = moves.promoMoves
        val promoMovesOrPreMoves = moves.promoMovesOrPremoves()
        if (promoMovesOrPreMoves.isNotEmpty()) {
            val currentPosition = positionWithPremoves ?: return
            // Stops if the moves were computed for something that is not a Position.
            val calculatedPosition = moves.positionForWhichMovesWereCalculated as? Position<*> ?: return
            // The first promotion move's origin square picks which piece and color the dialog
            // shows.
            val square = promoMovesOrPreMoves.firstOrNull()?.fromSquare() ?: return
            val piece = currentPosition.board[square] ?: return

            val pieceColor = piece.color
            // Example: white has a pawn on the seventh rank, black is to move, and there are no
            // real promotion moves, so the promotion is a premove checked against ply + 1.
            val isPreMovePromotion = promoMoves.isEmpty() && currentPosition.sideToMove != pieceColor
            val ply = calculatedPosition.ply

            val moveVerification = if (isPreMovePromotion) {
                MoveVerificationPremove(ply + 1, pieceColor)
            } else {
                MoveVerificationPlyAndColor(ply, pieceColor)
            }
            // Square size and flip are passed so the dialog lines up with the board as it is
            // currently drawn.
            dependencies.promoDialogHandler.showPromoDialogIfNeeded(
                this,
                theme,
                flipBoard,
                dependencies.delegate.squareSize,
                promoMovesOrPreMoves,
                pieceColor,
                moveVerification
            )
        }
    }

    override val board: Board?
        get() = positionWithPremoves?.board

    /**
     * Depends on the current square size and flip, so rectangles built earlier go stale when
     * either changes.
     */
    private fun Square.toRect(): Rect = squareToRect(
        this,
        drawDelegate.squareSize,
        flipBoard
    )

    fun animate(
        location: Square,
        view: View,
        target: ChessBoardAnimationTarget,
        layout: p_2 = getMatchPiece(),
        animatorBuilder: o
    ) = pieceView.animate(location, view, target, layout, animatorBuilder)

    fun animatePiece(
        location: Square,
        piece: Piece? = null,
        animatorBuilder: o
    ): Animator? {
        // Reads the position without premoves applied, unlike most lookups in this view.
        val boardPiece = position?.position?.board?.get(location)
        // An explicit piece wins over the board's piece. With neither, or with no graphic for the
        // piece in the theme, no animation is created and null is returned.
        val actualPiece = piece ?: boardPiece ?: return null
        val piecePainterBitmap = theme.piecesGraphics[actualPiece] ?: return null
        val view = z_2(context).apply { this.setImageDrawable(piecePainterBitmap) }
        return pieceView.animate(
            location,
            view,
            if (actualPiece == boardPiece) {
                ChessBoardAnimationTarget.PIECE
            } else {
                ChessBoardAnimationTarget.PIECE_BACKGROUND
            },
            getMatchPiece(),
            animatorBuilder
        )
    }

    fun applySanMove(sanMove: String, allowedPly: Int) {
        viewModel.applySanMove(sanMove, allowedPly)
    }

    fun applyTcnMoves(tcnMoves: String) {
        viewModel.applyTcnMoves(tcnMoves)
    }

    /**
     * Redraws the board and the overlay for new move hints, then shows promotion choices if the
     * moves include any.
     */
    fun availableMovesChanged(moves: AvailableMoves) {
        boardView.invalidate()
        pieceView.invalidateOverlay()

        showPromoDialogIfNeeded(moves)
    }

    val movesHistory: List<StandardNotationMove<out Position<*>>>
        get() = viewModel.moveHistory.movesNotationHistory

    /**
     * The listeners are only stored and returned here; the view itself never calls them.
     */
    private var movesHistoryListener: MovesHistoryListener? = null
    fun getMovesHistoryListener(): MovesHistoryListener? = movesHistoryListener

    private var positionListener: PositionListener? = null
    fun getPositionListener(): PositionListener? = positionListener

    fun getSelectedPieceToMoveListener(): SelectedPieceToMoveFromListener? = selectedPieceToMoveListener

    /**
     * The layers are separate views, so invalidating this group alone would not redraw them.
     */
    override fun invalidate() {
        super.invalidate()
        boardView.invalidate()
        pieceView.invalidate()
    }

    fun invalidateBoardView() {
        boardView.invalidate()
    }

    fun invalidateOverlay() {
        pieceView.invalidateOverlay()
    }

    fun invalidatePieceView() {
        pieceView.invalidate()
    }

    fun nextMove() = viewModel.nextMove()

    /**
     * Both layers fill the measured size from the origin, ignoring the passed bounds. Exclusion
     * rectangles are recomputed because square geometry may have changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        boardView.layout(0, 0, resolvedWidth, resolvedHeight)
        pieceView.layout(0, 0, resolvedWidth, resolvedHeight)

        excludeSquaresFromSystemGestures(positionWithPremoves)
    }

    /**
     * The draw delegate picks the board size from the specs. Children are measured with the
     * original specs before this view records its own size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureDimension = dependencies.delegate.measureDimension(widthMeasureSpec, heightMeasureSpec)
        resolvedWidth = measureDimension.first
        resolvedHeight = measureDimension.second
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }

    override fun onSizeChanged(newW: Int, newH: Int, oldW: Int, oldH: Int) {
        // Density is refreshed first so the delegate recalculates square geometry with the current
        // screen metrics.
        density = resources.displayMetrics.density

        dependencies.delegate.onSizeChanged(newW, newH, density)
        invalidate()
        pieceView.invalidatePieces()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled board falls back to default handling: no tap callback and no move input.
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }
        // The tap listener fires for every touch event, including moves and releases, not only
        // initial taps.
        dependencies.tapOnBoardListener?.onTapBoard()

        val handled = dependencies.moveHandler
            .onTouchEvent(event, dependencies.delegate.squareSize, flipBoard)

        when (event.action) {
            // The parent may not intercept from finger-down until up or cancel, so board gestures
            // are not stolen.
            MotionEvent.ACTION_DOWN -> {
                requestParentDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                requestParentDisallowInterceptTouchEvent(false)
            }
        }

        return handled
    }

    fun premoveSquaresChanged() {
        boardView.invalidate()
    }

    fun previousMove() = viewModel.previousMove()

    fun resetBoard() {
        viewModel.resetBoard()
    }

    fun setAnimationSpeed(animationSpeed: CBAnimationSpeed) {
        standardAnimations = StandardAnimations.default(animationSpeed)
    }

    /**
     * Must run before layout or touch. It stores the collaborators and seeds the piece layer with
     * the current animations and drag settings.
     */
    fun init(dependencies: Dependencies) {
        this.dependencies = dependencies
        pieceView.init(standardAnimations, dragSettings)
    }

    /**
     * Unlike the speed-only overload, this also passes which side's animations to skip.
     */
    fun setAnimationSpeed(animationConfig: CBAnimationSpeedConfig) {
        standardAnimations = StandardAnimations.default(
            animationConfig.speed,
            animationConfig.skipAnimationsForSide
        )
    }

    /**
     * The history size of the position before the move serves as the index handed to the view
     * model.
     */
    fun setPositionFromHistory(move: StandardNotationMove<*>) {
        viewModel.setPositionFromHistory(move.positionBeforeAndMove.position.history.size)
    }

    fun setMovesHistoryListener(movesHistoryListener: MovesHistoryListener?) {
        this.movesHistoryListener = movesHistoryListener
    }

    fun setPositionListener(positionListener: PositionListener?) {
        this.positionListener = positionListener
    }

    /**
     * Writes directly into the view model state, so viewModel must already be assigned or this
     * throws.
     */
    fun setPremoveType(value: PremoveType) {
        viewModel.state.premoveType = value
    }

    fun setPromotionTargets(value: PromotionTargets) {
        viewModel.state.promotionTargets = value
    }

    fun setSelectedPieceToMoveListener(selectedPieceToMoveListener: SelectedPieceToMoveFromListener?) {
        this.selectedPieceToMoveListener = selectedPieceToMoveListener
    }

    fun setTcnMoves(tcnMoves: String) {
        viewModel.setTcnMoves(tcnMoves)
    }

    fun takeBackLast() = viewModel.takeBackLast()
}
