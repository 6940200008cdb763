/*
 * Builds the promotion notation in this order: an optional origin file, 'x' when that file is
 * present, the destination, '=', then the promoted piece letter.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.BoardFile
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.pgn.nameOfFile

class PromotionSanMove(
    internal val fromFile: BoardFile?,
    internal val destination: Square,
    val promotion: PieceKind,
    suffix: SanMove.Suffix?,
) : SanMove(suffix) {
    override val moveString: String
    val isCapture: Boolean
    val pieceNotationRange: IntRange

    init {
        val sb = StringBuilder()
        if (fromFile != null) {
            sb.append(nameOfFile(fromFile))
        }
        // A capture is inferred only from the presence of an origin file, so a straight push
        // carries no file.
        isCapture = fromFile != null
        if (isCapture) {
            sb.append('x')
        }
        sb.append(destination)
        sb.append('=')
        // The range starts after '=' so it covers only the promoted piece letter, not the whole
        // move.
        val start = sb.length
        sb.append(promotion.sanName)
        pieceNotationRange = start until sb.length
        moveString = sb.toString()
    }
}
