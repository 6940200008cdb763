/*
 * Builds a five-field, space-separated FEN-style string in which castling rights are written as
 * rook files (upper case for White, lower case for Black), and '-' when no right is held.
 */
package com.dorvolio.chessboard.variants.chess960

import com.dorvolio.chessboard.CastlingInfo
import com.dorvolio.chessboard.fen.enPassantFen
import com.dorvolio.chessboard.fen.fen
import com.dorvolio.chessboard.fen.partialFen
import com.dorvolio.chessboard.variants.Position
import java.util.Locale

fun Position<*, *>.haHAFen(): String =
    "${boardState.board.partialFen()} ${sideToMove.fen()} ${boardState.castlingInfo.partialHAhaFen()} ${boardState.enPassantSquare.enPassantFen()} ${moveCounter.partialFen()}"

/**
 * HAha
 *    H - White short castling
 *    A - White long castling
 *   h  - Black short castling
 *   a  - Black long castling
 */
fun CastlingInfo.partialHAhaFen(): String {
    val sb = StringBuilder()
    // White's letters come before Black's, and for each colour the long-castle file comes before
    // the short-castle file. With every right held, a long file of a and a short file of h, the
    // result is AHah.
    if (whiteCanCastleLong) {
        sb.append(longCastleFile.toString().toUpperCase(Locale.US))
    }
    if (whiteCanCastleShort) {
        sb.append(shortCastleFile.toString().toUpperCase(Locale.US))
    }
    if (blackCanCastleLong) {
        sb.append(longCastleFile)
    }
    if (blackCanCastleShort) {
        sb.append(shortCastleFile)
    }
    // A position with no castling rights still yields one character, so the castling field is
    // never empty and the fields stay separated.
    if (sb.isEmpty())
        sb.append('-')
    return sb.toString()
}
