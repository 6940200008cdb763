/*
 * Records one standard-chess move of a game history: its SAN, raw move, positions before and
 * after, capture flag, and an editable comment, NAG and list of side variations.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.history.CBHistoryMove
import com.dorvolio.chessboard.san.SanMove
import com.dorvolio.chessboard.variants.ply
import com.dorvolio.chessboard.variants.standard.StandardPosition

data class CommentedStandardRawMoveMutable(
    override val san: SanMove,
    override val rawMove: RawMove,
    override val positionBefore: StandardPosition,
    override val positionAfter: StandardPosition,
    val moveIsCapture: Boolean,
    override var comment: String = "",
    override var nag: Int? = null,
    override val variationMoves: MutableList<PgnMovesList> = ArrayList(),
) : CBHistoryMove<StandardPosition, CommentedStandardRawMoveMutable> {
    /**
     * This value is read from the position before the move, not the one after it.
     */
    val moveIdx: Int
        get() = positionBefore.ply

    val fullMoveNumber: Int
        get() = positionBefore.moveCounter.fullMoveNumber

    override fun toString(): String =
        "CSRMM(sanMove='${sanMove()}', comment='$comment', moveIdx='$moveIdx')"
}
