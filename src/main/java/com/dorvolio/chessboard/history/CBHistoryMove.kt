/*
 * Describes one move in a game tree: its raw move, the positions before and after it, its SAN
 * form, comment and numeric annotation, and alternative lines.
 */
package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.SanLocalized
import com.dorvolio.chessboard.createSanLocalized
import com.dorvolio.chessboard.san.SanMove
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.Color

/**
 * HM refers back to the implementing type, so each list in variationMoves holds moves of that same
 * concrete type.
 */
interface CBHistoryMove<POSITION : Position<POSITION>, HM : CBHistoryMove<POSITION, HM>> {
    val rawMove: RawMove
    val positionBefore: POSITION
    val san: SanMove
    val positionAfter: POSITION

    val comment: String
    val nag: Int?

    val variationMoves: List<List<HM>>

    fun checkOrMate(): SanMove.Suffix? = san.suffix

    fun sanMove(): String = san.toString()

    /**
     * The mover is taken from positionBefore, because in positionAfter the other side is to move.
     */
    fun sanMoveLocalized(pieceNotationData: PieceNotationData): SanLocalized =
        createSanLocalized(san, positionBefore.sideToMove == Color.WHITE, pieceNotationData)
}
