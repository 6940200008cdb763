/*
 * Displays an editable custom chess position as three stacked child layers (board, pieces and
 * bench pieces), each laid out over the full measured size. Assigning position repaints every
 * layer and animates one piece: forward along the new position's last move, or backward when the
 * new position is the one the old position's last move started from. Drag state comes in through
 * setDragData, which drives the piece layer's drag start, follow and cancel animations. Touches go
 * to the injected mover, and promotion choices are shown through the promoter when new available
 * moves contain promotions. init(dependencies) has to run before measuring, touch or drag
 * handling, because dependencies is lateinit.
 */
package com.dorvolio.chessboard.view.variants.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.CustomRawMove
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.di.getChessboardTheme
import com.dorvolio.chessboard.settings.CBBoardSettings
import com.dorvolio.chessboard.shadow.view.invalidateOnSet
import com.dorvolio.chessboard.v2.ChessBoardTheme
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.PromotionTargets
import com.dorvolio.chessboard.variants.getPly
import com.dorvolio.chessboard.variants.custom.BenchSquare
import com.dorvolio.chessboard.variants.custom.CustomPosition
import com.dorvolio.chessboard.view.CBDrawDelegate
import com.dorvolio.chessboard.view.CBPreviewDelegate
import com.dorvolio.chessboard.view.CBPromoter
import com.dorvolio.chessboard.view.R
import com.dorvolio.chessboard.view.painters.CBCustomViewPaintersBoard
import com.dorvolio.chessboard.view.painters.CBPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBenchPiecesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewBoardPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewCoordinatesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewHighlightsPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainter
import com.dorvolio.chessboard.view.painters.canvaslayers.CBViewPiecesPainterImpl
import com.dorvolio.chessboard.view.viewlayers.BoardView
import com.dorvolio.chessboard.view.viewlayers.CBAnimationSpeed
import com.dorvolio.chessboard.view.viewlayers.DragSettings
import com.dorvolio.chessboard.view.viewlayers.PieceView
import com.dorvolio.chessboard.view.viewlayers.StandardAnimations
import com.dorvolio.chessboard.vm.CBDependencies
import com.dorvolio.chessboard.vm.CBMover
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragData
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataDuringDrag
import com.dorvolio.chessboard.vm.movesinput.CBPieceDragDataNone
import com.dorvolio.chessboard.vm.movesinput.CustomAvailableMoves
import com.dorvolio.chessboard.vm.movesinput.MoveVerificationPlyAndColor
import com.dorvolio.chessboard.vm.variants.custom.CBCustomPositionBaseViewModel
import com.dorvolio.entities.Color
import ya.LegalMovesProvider

class CustomChessBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes),
    CBCustomPositionLayerParent {

    /**
     * Null until the first drag update arrives, so a first CBPieceDragDataNone still counts as a
     * change away from non-None and plays the cancel animation.
     */
    private var dragData: CBPieceDragData? = null

    override var isLandscape = false

    /**
     * Every layer is repainted first, then an animation is attempted; assigning null only
     * repaints.
     */
    var position: CustomPosition? = null
        set(value) {
            val oldValue = field
            field = value
            invalidate()
            value?.let {
                animatePositionChange(value, oldValue)
            }
        }

    private fun animatePositionChange(
        newVal: CustomPosition,
        oldVal: CustomPosition?
    ) {
        // No animation when there is no history to follow or no piece stands on the source square.
        val moveToAnimate = calculateMoveToAnimate(newVal, oldVal) ?: return

        pieceView.animateMove(moveToAnimate, null)

        // Passing null clears the drag indicator and forces a piece-layer redraw, but plays no
        // cancel animation, since null is not CBPieceDragDataNone.
        setDragData(null)
    }

    private fun calculateMoveToAnimate(
        newVal: Position<*>,
        oldVal: Position<*>?,
    ): PieceView.PieceAnimation? {
        // Each history entry pairs a position with the move made from it, which is why the entry
        // is destructured as state and move below.
        val lastOldMove = oldVal?.history?.lastOrNull()
        // animating backwards (undo) when the old position's last move was made from the new position
        val isBackwardAnimation = lastOldMove?.position == newVal
        val move: RawMove
        val board: Board
        if (!isBackwardAnimation) {
            // animating forwards (not undo)
            val (state, lastMove) = newVal.history.lastOrNull() ?: return null
            move = lastMove
            board = state.board
        } else {
            move = lastOldMove!!.move
            // On undo the new board is the one before the undone move, so the moving piece is
            // found on its from square there as well.
            board = newVal.board
        }
        val from: Square
        val to: Square
        when (move) {
            is StandardPossiblyCaptureMove -> {
                from = move.from
                to = move.to
            }
            is CustomRawMove -> {
                from = move.from
                to = move.to
            }
            else -> TODO()
        }

        // Bench squares are not on the board, so their piece comes from BenchSquare's map for the
        // current orientation.
        val fromPiece = if (!from.isGameSquare) {
            BenchSquare.getPieceMap(isLandscape).get(from)
        } else {
            board[from]
        } ?: return null

        return if (!isBackwardAnimation) {
            PieceView.PieceAnimation(from, to, fromPiece)
        } else {
            PieceView.PieceAnimation(to, from, fromPiece)
        }
    }

    /**
     * Only the first promotion move is used, to find the moving piece and its color. Nothing is
     * shown if there is no board, that square is empty or the piece has no color.
     */
    private fun showPromoDialogIfNeeded(promoMoves: Collection<RawMovePromotion>, ply: Int) {
        promoMoves.firstOrNull()?.let { example ->
            board?.let {
                it[example.from]?.let {
                    val movingPiecesColor = it.color
                    movingPiecesColor?.let { color ->
                        dependencies.promoDialogHandler.showPromoDialogIfNeeded(
                            view = this,
                            theme = theme,
                            flipBoard = flipBoard,
                            squareSize = drawDelegate.squareSize,
                            promoMoves = promoMoves,
                            movingPieceColor = color,
                            info = MoveVerificationPlyAndColor(ply, color)
                        )
                    }
                }
            }
        }
    }

    /**
     * The board layer is always repainted. The promotion dialog only appears when the moves
     * include promotions and a position is set, and the position's ply goes into the verification
     * info.
     */
    fun availableMovesChanged(moves: CustomAvailableMoves) {
        boardView.invalidate()
        moves.promoMoves().takeIf {
            it.isNotEmpty()
        }?.let { promoMoves ->
            position?.let {
                showPromoDialogIfNeeded(promoMoves, it.getPly())
            }
        }
    }

    fun clearBoard() {
        viewModel.clearBoard()
    }

    fun currentFen(): String {
        return viewModel.currentFen()
    }

    fun flipBoard() {
        flipBoard = !flipBoard
    }

    override val board: Board?
        get() = position?.board

    override var density = 1f

    /**
     * Lazy, so dependencies is first read on use, after init has assigned it.
     */
    override val drawDelegate: CBDrawDelegate by lazy { dependencies.delegate }

    fun getDragData(): CBPieceDragData? = dragData

    override val boardPainter: CBCustomViewPaintersBoard by lazy {
        dependencies.boardPainter
    }
    override val piecesPainter: CBViewPiecesPainter by lazy { dependencies.piecesPainter }
    override val piecesBenchPainter: CBViewBenchPiecesPainter by lazy { dependencies.piecesBenchPainter }

    override var theme: ChessBoardTheme by invalidateOnSet(getChessboardTheme(context))

    override val overlaysPainter: CBPainter
        get() = super<CBCustomPositionLayerParent>.overlaysPainter

    override var flipBoard: Boolean by invalidateOnSet(false)

    override val sideToMove: Color
        get() = position?.sideToMove ?: Color.WHITE

    /**
     * Children are added in declaration order (board, pieces, bench), so with default drawing
     * order each later layer draws over the earlier ones.
     */
    private val boardView = BoardView(context).apply {
        setParent(this@CustomChessBoardView)
        this@CustomChessBoardView.addView(this)
    }

    private val pieceView = PieceView(context).apply {
        setParent(this@CustomChessBoardView)
        this@CustomChessBoardView.addView(this)
    }

    private val benchView = BenchPieceView(context).apply {
        setParent(this@CustomChessBoardView)
        this@CustomChessBoardView.addView(this)
    }

    /**
     * Runs after the three child layers above exist, because Kotlin runs initializers and init
     * blocks in textual order. isLandscape is only overwritten when the XML sets the attribute.
     */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomChessBoardView,
            0, 0
        ).apply {
            if (hasValue(R.styleable.CustomChessBoardView_isLandscape)) {
                isLandscape = getBoolean(R.styleable.CustomChessBoardView_isLandscape, false)
            }
            recycle()
        }

        // Lets this view and the piece layer draw children outside their own bounds.
        clipChildren = false
        pieceView.clipChildren = false
    }

    override var resolvedWidth = 0
    override var resolvedHeight = 0

    /**
     * Each child layer is invalidated explicitly, so a single call repaints board, pieces and
     * bench.
     */
    override fun invalidate() {
        super.invalidate()
        boardView.invalidate()
        pieceView.invalidate()
        benchView.invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The draw delegate picks the final size. It is kept for onLayout, while children are
        // measured with the specs this view received.
        val (width, height) = dependencies.delegate.measureDimension(
            widthMeasureSpec,
            heightMeasureSpec
        )

        resolvedWidth = width
        resolvedHeight = height

        measureChildren(widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(resolvedWidth, resolvedHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // All three layers share the same full rectangle, so square coordinates line up across
        // them.
        boardView.layout(0, 0, resolvedWidth, resolvedHeight)
        pieceView.layout(0, 0, resolvedWidth, resolvedHeight)
        benchView.layout(0, 0, resolvedWidth, resolvedHeight)
    }

    override fun onSizeChanged(newW: Int, newH: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(newW, newH, oldW, oldH)
        // Density is refreshed before the delegate recomputes its sizes, and pieces are refreshed
        // after the general redraw.
        density = resources.displayMetrics.density

        dependencies.delegate.onSizeChanged(newW, newH, density)
        invalidate()

        pieceView.invalidatePieces()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While enabled, the mover gets the square size and flip state to map touch points to
        // squares, and its result decides whether the event is consumed.
        return if (isEnabled) {
            with(dependencies) {
                moveHandler.onTouchEvent(event, delegate.squareSize, flipBoard)
            }
        } else {
            super.onTouchEvent(event)
        }
    }

    fun resetBoard() {
        viewModel.resetBoard()
    }

    /**
     * Transitions, not the new value alone, pick the animation: entering a drag starts it, each
     * drag update moves the piece, and a switch to CBPieceDragDataNone cancels it.
     */
    fun setDragData(newVal: CBPieceDragData?) {
        val previousData = dragData

        dragData = newVal
        val dragPosition = (newVal as? CBPieceDragDataDuringDrag)
        pieceView.updateDragSquareIndicator(dragPosition?.currentSquare)

        // Covers a move from null as well, since null is not CBPieceDragDataNone.
        if (previousData !is CBPieceDragDataNone && newVal is CBPieceDragDataNone) {
            pieceView.animateDragCancel()
        }

        if (newVal is CBPieceDragDataDuringDrag) {
            // Only the first update of a drag triggers the start animation; later updates just
            // move the piece.
            if (previousData == null || previousData !is CBPieceDragDataDuringDrag) {
                pieceView.animateDragStart(newVal, dependencies.settings.magnifyEnabled)
            }
            val fromPiece = if (!newVal.fromSquare.isGameSquare)
                // The dragged piece comes from the bench map or from the board, the same lookup
                // used for move animations.
                BenchSquare.getPieceMap(isLandscape).get(newVal.fromSquare)
            else position?.board?.get((newVal).fromSquare)
            pieceView.setDragPosition(fromPiece, newVal, dependencies.settings.magnifyEnabled)
        }

        // redraw unless an ongoing drag simply continues
        if (previousData !is CBPieceDragDataDuringDrag || newVal !is CBPieceDragDataDuringDrag) {
            pieceView.invalidate()
        }
    }

    fun setPromotionTargets(value: PromotionTargets) {
        viewModel.setPromotionTargets(value)
    }

    /**
     * Has to be assigned before clearBoard, resetBoard, currentFen or setPromotionTargets is
     * called.
     */
    lateinit var viewModel: CBCustomPositionBaseViewModel

    internal lateinit var dependencies: Dependencies

    /**
     * Needs to run before the view is measured or touched, since onMeasure and onTouchEvent read
     * dependencies. It also sets regular-speed standard animations and default drag settings on
     * the piece layer.
     */
    fun init(dependencies: Dependencies) {
        this.dependencies = dependencies
        pieceView.init(
            StandardAnimations.default(CBAnimationSpeed.REGULAR),
            DragSettings()
        )
    }

    /**
     * Collaborators injected through init: size math, touch-to-move handling, promotion dialog,
     * painters and settings.
     */
    class Dependencies(
        val delegate: CBDrawDelegate,
        val moveHandler: CBMover,
        val promoDialogHandler: CBPromoter,
        val boardPainter: CBCustomViewPaintersBoard,
        val piecesPainter: CBViewPiecesPainter,
        val piecesBenchPainter: CBViewBenchPiecesPainter,
        val settings: CBBoardSettings,
    ) : CBDependencies {

        /**
         * Builds the defaults: a preview delegate, a board painter combining board, coordinates
         * (per settings.showCoordinates) and highlights fed by the legal moves provider and the
         * last-move setting, plus default piece and bench painters.
         */
        constructor(
            highlightedSquares: LegalMovesProvider,
            moveHandler: CBMover,
            promoDialogHandler: CBPromoter,
            settings: CBBoardSettings,
        ) : this(
            delegate = CBPreviewDelegate(),
            moveHandler = moveHandler,
            promoDialogHandler = promoDialogHandler,
            boardPainter = CBCustomViewPaintersBoard(
                boardPainter = CBViewBoardPainter(),
                coordinatesPainter = CBViewCoordinatesPainter(showCoordinates = settings.showCoordinates),
                highlightsPainter = CBViewHighlightsPainter(highlightedSquares, settings.highlightLastMove)
            ),
            piecesPainter = CBViewPiecesPainterImpl(),
            piecesBenchPainter = CBViewBenchPiecesPainter(),
            settings = settings
        )
    }

}
