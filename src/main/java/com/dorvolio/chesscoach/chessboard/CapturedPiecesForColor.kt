/*
 * Keeps one view per captured piece of a single color inside the shared captured-pieces layout,
 * plus a text label showing that color's point lead. updatePieceViews works out from a position
 * how many pieces of each kind are missing, then removes and adds CapturedPiece views until the
 * list matches. alignPiecesAndPoints places the pieces in groups ordered pawn, knight, bishop,
 * rook, queen, starting from the left edge or ending at the right edge depending on align, with
 * the points label on the far side. pieceWillBeCaptured adds a hidden view ahead of a capture so
 * its slot is already reserved. The label's value comes from the parent view, which compares both
 * colors' totals.
 */
package com.dorvolio.chesscoach.chessboard

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.variants.ChessboardState
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.chessboard.ChessBoardCapturedPiecesView.Align
import com.dorvolio.entities.Color

import kotlin.math.roundToInt

class CapturedPiecesForColor(
    private val context: Context,
    private val color: Color, // white or black
    private var align: Align,
    private val chessBoardCapturedPiecesView: ChessBoardCapturedPiecesView,
) {

    /**
     * Insertion order matters: removal keeps the earliest views of each kind, and layout numbers
     * each kind by its order in this list.
     */
    private val capturedPieces = mutableListOf<CapturedPiece>()

    /**
     * Added to the parent in init and kept GONE until alignPoints finds a positive lead.
     */
    private val pointsView: TextView = TextView(context)

    private val piecesDrawablesCached = PiecesDrawablesCached(context)
    companion object {
        // Gap between the points label and the piece groups, as a share of the height; for
        // example, a height of 40 px gives a 10 px gap.
        private const val POINTS_GAP_MULTIPLIER = 0.25f
    }

    init {
        val typeface = ResourcesCompat.getFont(context, R.font.arbutus_slab)

        val indicatorColor = ResourcesCompat.getColor(context.resources, R.color.chess_board_rank_file_indicator, null)

        chessBoardCapturedPiecesView.addView(pointsView)
        pointsView.typeface = typeface
        pointsView.visibility = View.GONE
        // The text is 70% of the captured_pieces_height dimension, set in raw pixels.
        pointsView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.captured_pieces_height) * 0.7f
        )
        pointsView.setTextColor(indicatorColor)
    }

    /**
     * Builds the view with the drawable for this color and kind, appends it to the list and to the
     * parent layout, and returns it so the caller can hide it.
     */
    private fun addCapturedPiece(pieceKind: PieceKind): CapturedPiece = CapturedPiece(
        pieceKind,
        piecesDrawablesCached.drawableResourceCaptured(color, pieceKind),
        context,
    ).also {
        capturedPieces.add(it)
        chessBoardCapturedPiecesView.addView(it.view)
    }

    /**
     * Only adds views and never removes any, so it must run after removePiecesIfNeeded; negative
     * or zero counts add nothing.
     */
    private fun addPiecesIfNeeded(capturedPieces: Map<PieceKind, Int>) {
        for ((pieceKind, count) in capturedPieces) {
            while (get(pieceKind) < count) {
                addCapturedPiece(pieceKind)
            }
        }
    }

    /**
     * returns widths of points and gap between points and groups views
     */
    private fun alignPoints(width: Int, height: Int): Float {
        val points = chessBoardCapturedPiecesView.points(color)

        val pointsWidth: Float
        val pointsHeight: Float
        // With no lead the label collapses to zero size and no gap, so right-aligned pieces sit
        // flush against the right edge.
        val gapBeforePointsWidth: Float = if (points > 0) {
            pointsView.visibility = View.VISIBLE
            pointsView.text = "+$points"
            // Unspecified specs let the label take its natural text size, which then sets its
            // layout size and position.
            pointsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            pointsWidth = pointsView.measuredWidth.toFloat()
            pointsHeight = pointsView.measuredHeight.toFloat()
            height * POINTS_GAP_MULTIPLIER
        } else {
            pointsView.visibility = View.GONE
            pointsWidth = 0f
            pointsHeight = 0f
            0f
        }
        pointsView.layoutParams = RelativeLayout.LayoutParams(pointsWidth.roundToInt(), pointsHeight.roundToInt())
        pointsView.x = pointsPosition(pointsWidth, width, height, gapBeforePointsWidth)
        // Bottom-aligns the label within the bar.
        pointsView.y = height - pointsHeight
        return pointsWidth + gapBeforePointsWidth
    }

    /**
     * Pieces of both colors; the caller filters by color.
     */
    private fun ChessboardState.alivePiecesOfAnyColor(): Sequence<Piece> {
        return board.occupiedSquares().map { (_, piece) -> piece }
    }

    /**
     * Counts how many pieces of color are missing from the standard starting set of 8 pawns, 1
     * queen and 2 each of rooks, knights and bishops. Any extra piece above its starting count is
     * taken from the pawn count, since it must have come from a promotion. For example, 6 pawns
     * and 2 queens gives queens 1-2=-1, so pawns become 2-1=1 and queens 0. An empty board gives
     * an empty map, which removes every view.
     */
    private fun Position<*>.capturedPieces(color: Color): Map<PieceKind, Int> {
        val capturedPieces = mutableMapOf<PieceKind, Int>()
        if (alivePiecesOfAnyColor().none()) return capturedPieces
        // Lazy, so it is only computed once the board is known to be non-empty.
        val boardPiecesCount by lazy {
            alivePiecesOfAnyColor().filter { it.color == color }.groupingBy { it.kind }.eachCount()
        }

        // we do not include kings here
        var pawns = 8 - (boardPiecesCount[PieceKind.PAWN] ?: 0)
        var queens = 1 - (boardPiecesCount[PieceKind.QUEEN] ?: 0)
        if (queens < 0) {
            pawns += queens // add missed queen to pawns score
            queens = 0
        }
        var rooks = 2 - (boardPiecesCount[PieceKind.ROOK] ?: 0)
        if (rooks < 0) {
            pawns += rooks
            rooks = 0
        }
        var knights = 2 - (boardPiecesCount[PieceKind.KNIGHT] ?: 0)
        if (knights < 0) {
            pawns += knights
            knights = 0
        }
        var bishops = 2 - (boardPiecesCount[PieceKind.BISHOP] ?: 0)
        if (bishops < 0) {
            pawns += bishops
            bishops = 0
        }
        capturedPieces[PieceKind.PAWN] = pawns
        capturedPieces[PieceKind.QUEEN] = queens
        capturedPieces[PieceKind.ROOK] = rooks
        capturedPieces[PieceKind.KNIGHT] = knights
        capturedPieces[PieceKind.BISHOP] = bishops
        return capturedPieces
    }

    /**
     * Lays out every view, hidden ones included, at y 0 and full height, with a width of height
     * times the kind's width multiplier.
     */
    fun alignPiecesAndPoints(animated: Boolean, shouldCancelPreviousAnimations: Boolean, width: Int, height: Int) {
        val pointsWidthWithGap = alignPoints(width, height)
        val biggestIndexOfKindInGroup = mutableMapOf<PieceKind, Int>()
        for (piece in capturedPieces) {
            // Index of this piece among earlier pieces of its kind; for example, pawn, knight,
            // pawn gives 0, 0, 1.
            val indexOfKindInGroup = biggestIndexOfKindInGroup.getOrElse(piece.pieceKind) { 0 }
            biggestIndexOfKindInGroup[piece.pieceKind] = indexOfKindInGroup + 1
            piece.align(
                x = piecePositionX(piece.pieceKind, indexOfKindInGroup, width, height, pointsWidthWithGap),
                y = 0f,
                w = (height * getWidthMultiplier(piece.pieceKind)).roundToInt(),
                h = height,
                animated = animated,
                shouldCancelPreviousAnimations = shouldCancelPreviousAnimations,
            )
        }
    }

    /**
     * Includes hidden views added by pieceWillBeCaptured.
     */
    fun capturedPoints(): Int {
        return capturedPieces.sumOf { it.pieceKind.points }
    }

    /**
     * Linear scan of the list on every call.
     */
    operator fun get(pieceKind: PieceKind): Int = capturedPiecesOfAKind(pieceKind).size

    private fun capturedPiecesOfAKind(pieceKind: PieceKind) = capturedPieces.filter { it.pieceKind == pieceKind }

    fun lastCapturedPiece(): CapturedPiece? = when {
        capturedPieces.isEmpty() -> null
        else -> capturedPieces.last()
    }

    /**
     * Step between neighbouring pieces as a share of the height; it shrinks as the count grows so
     * more pieces fit: 0–9 gives 0.44, 10–11 gives 0.40, and 12 or more gives 0.36.
     */
    private fun multiplier() = when {
        capturedPieces.size in 0..9 -> 0.44f

        capturedPieces.size in 10..11 -> 0.40f
        else -> 0.36f
    }

    /**
     * Each piece adds height × multiplier × width multiplier, and each non-empty group adds one
     * gap of height × multiplier. For example, with height 40, 9 pieces in all and 3 of them
     * pawns, the pawns give 3×40×0.44×0.8=42.24, plus a 17.6 gap, for 59.84.
     */
    private fun getGroupsWidth(pieceKinds: Array<PieceKind>, height: Int): Float {
        var sum = 0f
        for (pieceKind in pieceKinds) {
            sum += get(pieceKind) * height * multiplier() * getWidthMultiplier(pieceKind)
            if (get(pieceKind) > 0) {
                // gap between groups
                sum += height * multiplier()
            }
        }
        return sum
    }

    /**
     * Used for ordering from left to right
     */
    private fun groupsWidthPriorTo(pieceKind: PieceKind, height: Int): Float = when (pieceKind) {
        // Left offset of a group is the total width of the groups placed before it, so pawns start
        // at 0.
        PieceKind.PAWN -> 0f
        PieceKind.KNIGHT -> getGroupsWidth(arrayOf(PieceKind.PAWN), height)
        PieceKind.BISHOP -> getGroupsWidth(arrayOf(PieceKind.PAWN, PieceKind.KNIGHT), height)
        PieceKind.ROOK -> getGroupsWidth(arrayOf(PieceKind.PAWN, PieceKind.KNIGHT, PieceKind.BISHOP), height)
        PieceKind.QUEEN -> getGroupsWidth(arrayOf(PieceKind.PAWN, PieceKind.KNIGHT, PieceKind.BISHOP, PieceKind.ROOK), height)
        PieceKind.KING -> throw IllegalStateException("King can not be captured")
    }

    /**
     * Used for ordering from right to left
     */
    private fun groupsWidthAfterAndIncluding(pieceKind: PieceKind, height: Int) = when (pieceKind) {
        // Width from this group through the queen group, gaps included. Subtracting it from the
        // right edge still puts queens nearest the label and pawns farthest, so the left-to-right
        // order is the same for both alignments.
        PieceKind.PAWN -> getGroupsWidth(arrayOf(PieceKind.QUEEN, PieceKind.ROOK, PieceKind.BISHOP, PieceKind.KNIGHT, PieceKind.PAWN), height)
        PieceKind.KNIGHT -> getGroupsWidth(arrayOf(PieceKind.QUEEN, PieceKind.ROOK, PieceKind.BISHOP, PieceKind.KNIGHT), height)
        PieceKind.BISHOP -> getGroupsWidth(arrayOf(PieceKind.QUEEN, PieceKind.ROOK, PieceKind.BISHOP), height)
        PieceKind.ROOK -> getGroupsWidth(arrayOf(PieceKind.QUEEN, PieceKind.ROOK), height)
        PieceKind.QUEEN -> getGroupsWidth(arrayOf(PieceKind.QUEEN), height)
        PieceKind.KING -> throw IllegalStateException("King can not be captured")
    }

    /**
     * Right alignment puts the label at the right edge; left alignment puts it after all groups,
     * trailing gap included, plus the points gap.
     */
    private fun pointsPosition(pointsWidth: Float, width: Int, height: Int, gapBeforePointsWidth: Float): Float {
        return when (align) {
            Align.RIGHT -> {
                width - pointsWidth
            }
            Align.LEFT -> {
                gapBeforePointsWidth + groupsWidthAfterAndIncluding(PieceKind.PAWN, height)
            }
        }
    }

    private fun piecePositionX(
        pieceKind: PieceKind,
        indexOfKindInGroup: Int,
        width: Int,
        height: Int,
        pointsWithGapWidth: Float,
    ): Float = when (align) {
        Align.LEFT -> {
            groupsWidthPriorTo(pieceKind, height) + indexOfKindInGroup * height * multiplier() * getWidthMultiplier(pieceKind)
        }

        Align.RIGHT -> {
            // The points label and its gap are taken off first, so the groups end just before the
            // label.
            width - pointsWithGapWidth - groupsWidthAfterAndIncluding(pieceKind, height) + indexOfKindInGroup * height * multiplier() * getWidthMultiplier(pieceKind)
        }
    }

    /**
     * Relative width of each kind's drawable; kings are never shown, so asking for one throws.
     */
    private fun getWidthMultiplier(widthMultiplierKind: PieceKind): Float = when (widthMultiplierKind) {
        PieceKind.PAWN -> 0.8f
        PieceKind.ROOK -> 0.9f
        PieceKind.QUEEN -> 1.10f
        PieceKind.BISHOP, PieceKind.KNIGHT -> 1f
        PieceKind.KING -> throw IllegalStateException("King can not be captured")
    }

    /**
     * Walks the list and keeps the first N views of each kind, where N is the target count; every
     * later view of that kind is detached from the parent and dropped. i only advances when a view
     * is kept, because removeAt shifts the next view into slot i. For example, with a target of 1
     * pawn and 0 knights, the list pawn, pawn, knight keeps only the first pawn.
     */
    private fun removePiecesIfNeeded(capturedPieces: Map<PieceKind, Int>) {
        val currentIndexPerPiece = mutableMapOf<PieceKind, Int>()
        var i = 0
        while (i < this.capturedPieces.size) {
            val piece = this.capturedPieces[i]
            val currentIndexOfTheCapturedPiece = (currentIndexPerPiece[piece.pieceKind] ?: 0) + 1
            if (currentIndexOfTheCapturedPiece > (capturedPieces[piece.pieceKind] ?: 0)) {
                piece.remove(chessBoardCapturedPiecesView)
                this.capturedPieces.removeAt(i)
            } else {
                currentIndexPerPiece[piece.pieceKind] = currentIndexOfTheCapturedPiece
                i++
            }
        }
    }

    /**
     * Takes effect on the next alignPiecesAndPoints.
     */
    fun setAlign(align: Align) {
        this.align = align
    }

    fun pieceWillBeCaptured(capturedPiece: Piece, animateMoveToCapturedBar: Boolean, width: Int, height: Int) {
        // The new view stays hidden, and the realign cancels running animations so the other
        // pieces move aside before it appears.
        addCapturedPiece(capturedPiece.kind).hide()
        alignPiecesAndPoints(animateMoveToCapturedBar, true, width, height)
    }

    fun updatePieceViews(showCapturedPieces: Boolean, position: Position<*>) {
        // When pieces are hidden the empty map removes every view.
        val capturedPieces = if (showCapturedPieces) position.capturedPieces(color) else mutableMapOf()
        removePiecesIfNeeded(capturedPieces)
        addPiecesIfNeeded(capturedPieces)
    }
}
