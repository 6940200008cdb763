/*
 * Keeps one PieceView per occupied square, plus a highlight view for drags. The pieces array maps
 * each square index to its view, and hidden views are pooled for reuse. setPosition animates one
 * move forward or back when the histories of the two positions link them; otherwise it rebuilds
 * the board and animates the last recorded move. Drag callbacks steer the view under the finger,
 * and a recorded drop square makes that view's next move use the drop spring. Children read sizes
 * and settings through this view, which forwards the rest of ChessBoardViewContext to the given
 * context.
 */
package com.dorvolio.chessboard.v2

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.CastlingType
import com.dorvolio.chessboard.EmptyBoard
import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.RawMoveEnPassant
import com.dorvolio.chessboard.RawMoveLongCastle
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.RawMoveShortCastle
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.SquareSet
import com.dorvolio.chessboard.StandardCastleMove
import com.dorvolio.chessboard.StandardPossiblyCaptureMove
import com.dorvolio.chessboard.VariantSpecificRawMove
import com.dorvolio.chessboard.fromSquare
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.toSquare
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.standard.bitboard.index
import com.dorvolio.chessboard.variants.standard.bitboard.square
import com.dorvolio.chessboard.view.viewlayers.AnimationType
import com.dorvolio.chessboard.view.viewlayers.CBAnimationSpeed
import com.dorvolio.chessboard.view.viewlayers.StandardAnimations
import com.dorvolio.chessboard.vm.movesinput.Side
import java.util.LinkedHashMap
import java.util.LinkedList

class PiecesView(
    context: Context,
    chessboardContext: ChessBoardViewContext,
) : ViewGroup(context, null, 0, 0), ChessBoardViewContext by chessboardContext {

    /**
     * Views are cancelled and then snapped to their squares' coordinates for the new orientation.
     */
    override var isBoardFlipped: Boolean = false
        set(value) {
            field = value
            cancelAllAnimations()
            updatePiecesPositions()
        }

    private var piecesGraphics: Map<Piece, Drawable> = emptyMap()
    private var position: Position<*>? = null

    /** The Views pool which we don't render at the moment */
    private val pieceViewPool: LinkedList<PieceView> = LinkedList()
    /** The Array used to access the piece [View]s by square index */
    private val pieces = arrayOfNulls<PieceView?>(64)
    /** The Map containing PieceViews which were hidden when custom animations started */
    private val animatedPieceViews: LinkedHashMap<Square, PieceView?> = LinkedHashMap()

    /**
     * move drives normal moves and decides when to skip them; dragCancel returns a dropped piece
     * to its origin.
     */
    var standardAnimations: StandardAnimations = StandardAnimations.default(CBAnimationSpeed.FAST)

    /** The animation used when a piece was dragged onto its target square */
    private val dragDropAnimation = AnimationType.Spring(PieceView.STIFFNESS_DRAG_DROP, skipAnimationsForSide = Side.NONE)

    /**
     * PieceView reads these through this view, since each piece is built with this view as its
     * context.
     */
    override var dragSettings: DragSettings = DragSettings()

    private val dragHighlightView: DragHighlightView

    init {
        dragHighlightView = DragHighlightView(context)
            .also { it.chessboardContext = this }
            .apply {
                // Z 1 draws the highlight over resting pieces (at most 0.8) and under a dragged
                // one (2).
                translationZ = +1f
                this@PiecesView.addView(this)
            }
        // Lets pieces scaled up for a drag draw past their own bounds.
        clipChildren = false
    }

    private fun addPieceAt(piece: Piece, square: Square) {
        // Reuses the view already on the square, then a pooled one, and only then creates and
        // attaches a new view.
        val pieceView = pieces[square] ?: pieceViewPool.pollFirst() ?: PieceView(context, this).also {
            addView(it)
        }
        // check if the view needs to be layed out
        if (pieceView.height == 0 || pieceView.width == 0) {
            // A view added since the last layout pass has no size yet, so it gets a square-sized
            // layout now.
            pieceView.layout(0, 0, squareSize.toInt(), squareSize.toInt())
        }
        pieceView.apply {
            visibility = VISIBLE
            pieceDrawable = piecesGraphics[piece]
            usage = "$piece @ $square"
            moveTo(square)
            pieces[square] = this
        }
    }

    /**
     * Starts the animation for one move and rewrites the pieces entries it touches; with reverse
     * set, origin and target swap so the same move plays backwards.
     */
    private fun applyMove(
        oldPosition: Position<*>?,
        resultingPosition: Position<*>?,
        move: RawMove,
        reverse: Boolean = false,
    ) {
        val (pieceView: PieceView, fromSquare: Square, toSquare: Square) = when (move) {
            is StandardPossiblyCaptureMove -> getAnimationData(reverse, move, oldPosition, resultingPosition, move.fromSquare(), move.toSquare())
            is StandardCastleMove -> {
                val castlingType = when(move) {
                    is RawMoveLongCastle -> CastlingType.QUEENSIDE
                    is RawMoveShortCastle -> CastlingType.KINGSIDE
                    else -> throw IllegalStateException("Stupid Kotlin keeps complaining about non-exhaustive when >_<")
                }
                // King and rook each go to the castling type's final file on their own starting
                // rank.
                val (kingView, kingFromSquare, kingToSquare) = getAnimationData(reverse, move, oldPosition, resultingPosition, move.kingFrom, SquareSet.square(castlingType.kingFinalFile, move.kingFrom.rank))
                val (rookView, rookFromSquare, rookToSquare) = getAnimationData(reverse, move, oldPosition, resultingPosition, move.rookFrom, SquareSet.square(castlingType.rookFinalFile, move.rookFrom.rank))

                moveTo(kingView, resultingPosition, kingFromSquare, kingToSquare, null)
                moveTo(rookView, resultingPosition, rookFromSquare, rookToSquare, null)
                // both pieces have left their origin squares
                pieces[kingFromSquare] = null
                pieces[rookFromSquare] = null
                kingView.apply {
                    usage = "${pieceAtSquareAfterMove(resultingPosition, kingToSquare)} @ $kingToSquare"
                    pieces[kingToSquare] = this
                }
                rookView.also {
                    it.usage = "${pieceAtSquareAfterMove(resultingPosition, rookToSquare)} @ $rookToSquare"
                    pieces[rookToSquare] = it
                }
                return
            }
            is VariantSpecificRawMove -> throw UnsupportedOperationException("$move is not supported")
            else -> throw IllegalStateException("Stupid Kotlin keeps complaining about non-exhaustive when >_<")
        }

        // With reverse set, resultingPosition is the earlier position, so this is the piece that
        // stood on the original origin.
        val finalPiece = pieceAtSquareAfterMove(resultingPosition, toSquare)
        when (move) {
            is RawMovePromotion -> {
                // Reversing a promotion shows the pawn before it slides back; going forward, the
                // promoted piece appears only when the pawn arrives.
                if (reverse) {
                    pieceView.pieceDrawable = piecesGraphics[finalPiece]
                    moveTo(pieceView, resultingPosition, fromSquare, toSquare, null)
                } else {
                    moveTo(pieceView, resultingPosition, fromSquare, toSquare, piecesGraphics[finalPiece])
                }
            }
            else -> {
                // A new drawable is queued only when the view shows a different one from the piece
                // that will stand on the target.
                val needTexture = pieceView.pieceDrawable != piecesGraphics[finalPiece]
                moveTo(pieceView, resultingPosition, fromSquare, toSquare, piecesGraphics[finalPiece].takeIf { needTexture })
            }
        }

        pieceView.usage = "$finalPiece @ $toSquare"
        pieces[fromSquare] = null
        pieces[toSquare] = pieceView
    }

    private fun getAnimationData(
        reverse: Boolean,
        move: RawMove,
        oldPosition: Position<*>?,
        resultingPosition: Position<*>?,
        from: Square,
        to: Square
    ): Triple<PieceView, Square, Square> {

        val (fromSquare: Square, toSquare: Square) = if (!reverse) from to to else to to from

        // With no view on the origin, the exception message carries both FENs and the previous
        // recorded move.
        val pieceView: PieceView = pieces[fromSquare] ?: run {
            val oldFen = oldPosition?.fen
            val newFen = resultingPosition?.fen
            val lastRecordedMove = oldPosition?.history?.lastOrNull()?.move
            val positionWithLastMove = oldPosition?.history?.lastOrNull()?.position?.fen

            throw IllegalStateException("I've tried to animate the move " +
                "$move (reverse=$reverse) on transition from $oldFen to $newFen " +
                "(previous move was $lastRecordedMove on position: $positionWithLastMove)" +
                " but found no PieceView on $fromSquare")
        }
        return Triple(pieceView, fromSquare, toSquare)
    }

    private fun moveTo(
        pieceView: PieceView,
        resultingPosition: Position<*>?,
        fromSquare: Square,
        toSquare: Square,
        replacePieceTexture: Drawable?
    ) {
        // A skipped animation applies the new drawable and the target square at once.
        if (shouldSkipTheAnimationToSquare(resultingPosition, toSquare)) {
            if (replacePieceTexture != null) {
                pieceView.pieceDrawable = replacePieceTexture
            }
            pieceView.moveTo(toSquare)
            return
        }
        pieceView.animateMove(
            to = toSquare,
            animationType = when {
                // finishDrag stored this target when the piece was dropped, so a dropped piece
                // settles with dragDropAnimation instead of the standard move.
                pieceView.wasDraggedToSquare == toSquare -> {
                    dragDropAnimation
                }
                else -> standardAnimations.move
            },
            pieceDrawableChangeAfterMove = replacePieceTexture,
        )
    }

    private fun pieceAtSquareAfterMove(
        resultingPosition: Position<*>?,
        toSquare: Square,
    ): Piece {
        // Throws if there is no resulting position or if its board has no piece on the square.
        return resultingPosition!!.board[toSquare]!!
    }

    private fun shouldSkipTheAnimationToSquare(resultingPosition: Position<*>?, toSquare: Square): Boolean {
        val moveAnimation = standardAnimations.move
        // Only spring moves can be skipped: BOTH skips every move, NONE skips none, and any other
        // side skips moves whose landing piece has that side's colour.
        return when (moveAnimation) {
            is AnimationType.Spring -> when (val side = moveAnimation.skipAnimationsForSide) {
                Side.BOTH -> true
                Side.NONE -> false
                else -> {
                    val tabooColor = side.color
                    pieceAtSquareAfterMove(resultingPosition, toSquare).color == tabooColor
                }
            }
            is AnimationType.EasingCurve -> false
        }
    }

    private fun removePieceAt(square: Square) {
        // Pooled views stay attached as children, hidden and with animations cancelled, until
        // addPieceAt reuses them.
        val pieceView: PieceView = pieces[square] ?: return
        pieceView.visibility = INVISIBLE
        pieceView.cancelAnimations()
        pieceView.usage = "unused"
        pieceViewPool.add(pieceView)
        pieces[square] = null
    }

    private fun cancelAllAnimations() {
        pieces.forEach { it?.cancelAnimations() }
    }

    private fun excludeSquaresFromSystemGestures(position: Position<*>?) {
        // System gesture exclusion rects exist only from API 29.
        if (Build.VERSION.SDK_INT < 29) {
            return
        }

        // Squares on files A and H holding any kind but pawn or bishop are excluded from system
        // edge gestures; nothing is excluded without a position or while the view is disabled.
        val piecesThatCannotMoveHorizontally = listOf(PieceKind.PAWN, PieceKind.BISHOP)
        val systemGestureRects = if (position == null || !isEnabled) {
            listOf()
        } else {
            position.board
                .occupiedSquares()
                .filter {
                    it.square.file == BoardFile.A || it.square.file == BoardFile.H
                }
                .filter {
                    !piecesThatCannotMoveHorizontally.contains(it.piece.kind)
                }
                .map {
                    it.square.toRect()
                }
                .toList()
        }
        systemGestureExclusionRects = systemGestureRects
    }

    private fun Square.toRect(): Rect {
        // With width 800 each square is 100, so the square at view indices (0, 7) becomes Rect(0,
        // 700, 100, 800).
        val sqSide = width / 8f
        val left = (viewFileIdx(isBoardFlipped) * sqSide).toInt()
        val top = (viewRankIdx(isBoardFlipped) * sqSide).toInt()
        val right = (left + sqSide).toInt()
        val bottom = (top + sqSide).toInt()
        return Rect(left, top, right, bottom)
    }

    private fun updatePiecesPositions() {
        // Positions need a measured width; onSizeChanged calls this again once there is one.
        if (width == 0) {
            return
        }
        pieces.forEachIndexed { idx, piece ->
            piece?.moveTo(square(idx))
        }
    }

    fun cancelPieceDrag(fromSquare: Square) {
        dragHighlightView.highlightedSquare = null
        pieces[fromSquare]?.apply {
            // The drag spring is stopped before the piece animates back with dragCancel.
            cancelSpringAnimation()
            animateMove(fromSquare, standardAnimations.dragCancel)
        }
    }

    fun cancelPromoPawn(pawnSquare: Square) {
        pieces[pawnSquare]?.visibility = VISIBLE
    }

    fun finishedPieceDrag(fromSquare: Square, toSquare: Square) {
        // Only records the drop; the view moves when setPosition later brings the new position.
        dragHighlightView.highlightedSquare = null
        (pieces[fromSquare]
                ?: throw IllegalStateException("Received drag end event for a move $fromSquare => $toSquare, but I can't find the piece to move (showing ${position?.fen})"))
                .finishDrag(toSquare)
    }

    fun getPiecesGraphics(): Map<Piece, Drawable> {
        return piecesGraphics
    }

    fun getPosition(): Position<*>? {
        return position
    }

    fun hidePromoPawn(pawnSquare: Square) {
        // Hidden with GONE until cancelPromoPawn makes it visible again.
        pieces[pawnSquare]?.visibility = GONE
    }

    fun onCustomAnimationFinished(location: Square) {
        val pieceView: View = animatedPieceViews.remove(location) ?: return
        pieceView.visibility = VISIBLE
    }

    fun onCustomAnimationStarted(location: Square) {
        // Stores the view, or null for an empty square, and hides it until
        // onCustomAnimationFinished shows it again.
        animatedPieceViews[location] = pieces[location]?.also { it.visibility = GONE }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Every view gets an integer square of width / 8; placement comes from translation, not
        // from layout.
        val squareSize = width / 8
        pieces.forEach { it?.layout(0, 0, squareSize, squareSize) }
        dragHighlightView.layout(0, 0, squareSize, squareSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePiecesPositions()
    }

    fun setDragHighlightColor(color: Int) {
        dragHighlightView.setDragHighlightColor(color)
    }

    fun setPiecesGraphics(value: Map<Piece, Drawable>) {
        if (piecesGraphics == value) {
            return
        }
        piecesGraphics = value
        // Re-resolves each view's drawable from the piece the current board shows on its square; a
        // view on a square the board has empty gets null.
        position?.also { pos ->
            pos.board.also { board ->
                pieces.forEachIndexed { idx, view ->
                    view ?: return@forEachIndexed
                    view.pieceDrawable = board[square(idx)]?.let { value[it] }
                }
            }
        }
    }

    fun setPosition(newPosition: Position<*>?) {
        val oldPosition: Position<*>? = this.position
        this.position = newPosition
        // The position and gesture rects are updated even when nothing changed, before the early
        // return.
        excludeSquaresFromSystemGestures(newPosition)

        if (newPosition == oldPosition) {
            return
        }

        // check if we can animate from old to new position
        val newPositionMove: PositionAndMove<*>? = newPosition?.history?.lastOrNull()
        val oldPositionMove: PositionAndMove<*>? = oldPosition?.history?.lastOrNull()

        // Forward means the new position's last history entry starts from the old position;
        // backward means the old position's last entry starts from the new one.
        val animateForwardMove =
            newPosition != null
                && oldPosition != null
                && newPositionMove?.position == oldPosition

        val animateBackwardMove = (newPosition != null
            && oldPosition != null
            && newPosition == oldPositionMove?.position)

        if (animateForwardMove) {
            // there is new position from the old one in history, animate it
            val currentMove = checkNotNull(newPositionMove)
            // The captured piece is pooled first: for a normal capture it sits on the target,
            // whose entry applyMove then overwrites, and for en passant it sits elsewhere.
            if (currentMove.capture) {
                removePieceAt(currentMove.move.capturedPieceLocation())
            }
            applyMove(oldPosition, newPosition, currentMove.move)
        } else if (animateBackwardMove) {
            // the new position is the one before the old position's last move, reverse animate it
            val prevMove = checkNotNull(oldPositionMove)
            applyMove(oldPosition, newPosition, prevMove.move, reverse = true)
            // The captured piece is restored only after the reversed move has cleared its square,
            // because addPieceAt would otherwise reuse the moving piece's view.
            if (prevMove.capture) {
                val capturedPieceSquare = prevMove.move.capturedPieceLocation()
                val capturedPieceInPrevPosition = prevMove
                    .position
                    .board[capturedPieceSquare]
                    ?: throw IllegalStateException("Could not find the captured piece when reverting ${prevMove.move} from ${oldPosition?.fen} to ${newPosition?.fen}")
                addPieceAt(capturedPieceInPrevPosition, capturedPieceSquare)
            }
        } else {
            cancelAllAnimations()
            // Otherwise the board is rebuilt as it stood before the new position's last move, and
            // that move is then animated; with no history, the position is shown directly.
            val board: Board = newPositionMove?.position?.board
                ?: newPosition?.board
                ?: EmptyBoard
            // Clearing the empty squares first fills the pool, so the adding loop can reuse those
            // views.
            for (i in 0 until 64) {
                val square = square(i)
                if (board[square] == null) {
                    removePieceAt(square)
                }
            }
            for (i in 0 until 64) {
                val square = square(i)
                board[square]?.also {
                    addPieceAt(it, square)
                }
            }
            if (newPositionMove != null) {
                if (newPositionMove.capture) {
                    removePieceAt(newPositionMove.move.capturedPieceLocation())
                }
                applyMove(oldPosition, newPosition, newPositionMove.move)
            }
        }
    }

    fun startPieceDrag(startSquare: Square, currentSquare: Square?, dragX: Float, dragY: Float) {
        // The highlight starts on the finger's square and falls back to the start square.
        dragHighlightView.highlightedSquare = currentSquare ?: startSquare
        (pieces[startSquare]
                ?: throw IllegalStateException("Received drag start event for an empty square $startSquare (showing ${position?.fen})"))
                .beginDrag(dragX, dragY)
    }

    fun updatePieceDrag(startSquare: Square, currentSquare: Square?, dragX: Float, dragY: Float) {
        // A null current square clears the highlight.
        dragHighlightView.highlightedSquare = currentSquare
        (pieces[startSquare]
                ?: throw IllegalStateException("Received drag update event for an empty square $startSquare (showing ${position?.fen})"))
                .dragTo(dragX, dragY)
    }
}

/**
 * En passant removes the pawn on the target's file and the mover's rank, so e5 to d6 captures on
 * d5; other moves capture on the target.
 */
internal fun RawMove.capturedPieceLocation(): Square {
    return if (this is RawMoveEnPassant) {
        SquareSet.square(
            file = this.to.file,
            rank = this.from.rank,
        )
    } else {
        this.toSquare()
    }
}

/**
 * Indexes the 64-entry array by the square's bitboard index.
 */
internal operator fun Array<PieceView?>.get(square: Square): PieceView? = this[square.index()]
internal operator fun Array<PieceView?>.set(square: Square, pieceView: PieceView?) {
    this[square.index()] = pieceView
}

/**
 * Unflipped, ordinal 0 gets 0.8 and ordinal 7 gets 0.1; flipped, they get 0.1 and 0.8, always
 * below the highlight's 1.
 */
internal fun BoardRank.targetTranslationZ(isBoardFlipped: Boolean) = if (isBoardFlipped) {
    (this.ordinal + 1).toFloat() / 10f
} else {
    (8f - this.ordinal) / 10f
}
