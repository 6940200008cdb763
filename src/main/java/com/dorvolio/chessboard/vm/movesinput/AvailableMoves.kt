/*
 * Holds the moves and premoves available in a position, plus their promotion variants, and turns
 * them into target-square highlights for the board. movesToHighlight builds the highlight set once
 * and caches it on the instance. promoMovesOrPremoves prefers real promotions over premove
 * promotions.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.Board
import com.dorvolio.chessboard.RawMovePromotion
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.UserMove
import com.dorvolio.chessboard.variants.standard.isCapture
import com.dorvolio.entities.Color

data class AvailableMoves(
    val moves: Set<UserMove> = emptySet(),
    val promoMoves: Collection<RawMovePromotion> = emptySet(),
    val premoves: Set<UserMove> = emptySet(),
    val promoPremoves: Collection<RawMovePromotion> = emptySet(),
    val premovesColor: Color? = null,
    val positionForWhichMovesWereCalculated: Any?,
) {
    /**
     * Not part of equality or copy, so a copied instance starts without a cache. The board passed
     * on the first call fixes the capture flags returned by later calls.
     */
    private var cachedHighlights: Set<AvailableMoveHighlight>? = null

    data class AvailableMoveHighlight(val square: Square, val isCapture: Boolean)

    /**
     * A move and a premove that land on the same square with the same capture flag merge into a
     * single highlight.
     */
    fun movesToHighlight(board: Board?): Set<AvailableMoveHighlight> = cachedHighlights
        ?: mutableSetOf<AvailableMoveHighlight>().apply {
            for (move in sequenceOf(moves, premoves).flatten()) {
                add(
                    AvailableMoveHighlight(
                        square = move.toSquare,
                        isCapture = move.isCapture(board),
                    )
                )
            }
        }.also { cachedHighlights = it }

    fun promoMovesOrPremoves(): Collection<RawMovePromotion> = when {
        promoMoves.isNotEmpty() -> promoMoves
        promoPremoves.isNotEmpty() -> promoPremoves
        else -> emptySet()
    }

    companion object {
        @JvmStatic
        val EMPTY = AvailableMoves(positionForWhichMovesWereCalculated = null)
    }
}
