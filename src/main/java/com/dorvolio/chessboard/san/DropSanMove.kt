/*
 * Builds the drop notation for a move that places a piece of the given kind on a square: the piece
 * letter, then '@', then the destination.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square

class DropSanMove(
    val pieceKind: PieceKind,
    internal val destination: Square,
    suffix: SanMove.Suffix?,
) : SanMove(suffix) {
    override val moveString: String
    val pieceNotationRange: IntRange

    init {
        val sb = StringBuilder()
        sb.append(pieceKind.sanName)
        // This range spans only the piece letter, because it is recorded before '@' is appended.
        pieceNotationRange = 0 until sb.length
        sb.append('@').append(destination)
        moveString = sb.toString()
    }
}
