/*
 * Wraps a position and the move played from it, and derives its SAN, move number and PGN or
 * display text from that pair. The SAN is computed lazily and shared by every text method.
 */
package com.dorvolio.chessboard.vm.history

import com.dorvolio.chessboard.SanLocalized
import com.dorvolio.chessboard.createSanLocalized
import com.dorvolio.chessboard.history.PieceNotationData
import com.dorvolio.chessboard.history.PositionAndMove
import com.dorvolio.chessboard.san.convertRawMoveToSAN
import com.dorvolio.chessboard.san.SanMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color

/**
 * As a data class, equality and hashing use only positionBeforeAndMove.
 */
data class StandardNotationMove<POSITION : Position<POSITION>>(
    val positionBeforeAndMove: PositionAndMove<POSITION>,
) {

    private val sanMove by lazy {
        positionBeforeAndMove.convertRawMoveToSAN()
    }

    /**
     * True when no moves were played before this one, so even a first move by black gets a number
     * with an ellipsis.
     */
    private val isFirstMove = positionBeforeAndMove.position.history.isEmpty()

    /**
     * The number of earlier moves, which makes it this move's zero-based index.
     */
    val idx = positionBeforeAndMove.position.history.size

    fun displayMoveNumberString(isRightToLeft: Boolean): String =
        displayMoveNumber(
            positionBeforeAndMove.position.sideToMove,
            isFirstMove,
            fullMoveNumber(),
            isRightToLeft,
        )

    fun fullMoveNumber() = positionBeforeAndMove.position.moveCounter.fullMoveNumber

    fun isCheckOrMate(): SanMove.Suffix? = sanMove.suffix

    fun san(): String = sanMove.toString()

    /**
     * The side to move in the position before is the side making this move.
     */
    fun sanLocalized(pieceNotationData: PieceNotationData): SanLocalized {
        val isWhiteToMove = positionBeforeAndMove.position.sideToMove == Color.WHITE
        return createSanLocalized(sanMove, isWhiteToMove, pieceNotationData)
    }

    fun toPgnString() =
        pgnMoveMsg(positionBeforeAndMove.position.sideToMove, sanMove.toString(), isFirstMove, fullMoveNumber())

    override fun toString() =
        displayMoveMsg(positionBeforeAndMove.position.sideToMove, sanMove.toString(), isFirstMove, fullMoveNumber())
}
