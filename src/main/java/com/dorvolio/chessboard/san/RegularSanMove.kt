/*
 * Builds the notation for ordinary moves in this order: the piece letter unless the piece is a
 * pawn, an optional origin file and rank, 'x' on a capture, then the destination.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.BoardRank
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.pgn.nameOfFile
import com.dorvolio.chessboard.pgn.nameOfRank

class RegularSanMove(
    val pieceKind: PieceKind,
    internal val fromFile: BoardFile?,
    internal val fromRank: BoardRank?,
    isCapture: Boolean,
    internal val destination: Square,
    suffix: SanMove.Suffix?,
) : SanMove(suffix) {
    override val moveString: String
    /**
     * This is null for pawns, which have no letter; otherwise it spans the letter at index 0.
     */
    val pieceNotationRange: IntRange?

    init {
        val sb = StringBuilder()
        if (pieceKind == PieceKind.PAWN) {
            pieceNotationRange = null
        } else {
            sb.append(pieceKind.sanName)
            pieceNotationRange = 0 until sb.length
        }
        // File and rank are written only when given, so they appear only where they were supplied
        // to tell pieces apart.
        if (fromFile != null) {
            sb.append(nameOfFile(fromFile))
        }
        if (fromRank != null) {
            sb.append(nameOfRank(fromRank))
        }
        // isCapture only shapes the text and is not kept as a property.
        if (isCapture) {
            sb.append('x')
        }
        sb.append(destination)
        moveString = sb.toString()
    }
}
