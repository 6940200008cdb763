/*
 * Builds display text for a SAN move, with the piece letter replaced by a localized notation, and
 * records where that notation sits. createSanLocalized picks the white or black notation for the
 * piece kind, or for the promotion kind. sanLocalizedWithPiece then does the replacement and works
 * out the offsets. Castling and null moves return their plain SAN text without offsets.
 */
package com.dorvolio.chessboard

import com.dorvolio.chessboard.history.PieceNotationData
import com.dorvolio.chessboard.san.DropSanMove
import com.dorvolio.chessboard.san.KingsideCastlingSanMove
import com.dorvolio.chessboard.san.NullSanMove
import com.dorvolio.chessboard.san.PromotionSanMove
import com.dorvolio.chessboard.san.QueensideCastlingSanMove
import com.dorvolio.chessboard.san.RegularSanMove
import com.dorvolio.chessboard.san.SanMove

/**
 * pieceNotationStart is inclusive and pieceNotationEnd exclusive, both offsets into
 * sanLocalizedString; both are null when no piece notation is marked.
 */
data class SanLocalized(val sanLocalizedString: String, val pieceNotationStart: Int? = null, val pieceNotationEnd: Int? = null, val useFigurines: Boolean = false)

internal fun createSanLocalized(
    san: SanMove,
    isWhite: Boolean,
    pieceNotationData: PieceNotationData,
): SanLocalized {
    /**
     * getValue throws NoSuchElementException if the map has no entry for the needed piece kind.
     */
    val pieceNotationMap = pieceNotationData.pieceNotationMap
    val useFigurines = pieceNotationData.useFigurines
    return when (san) {
        is RegularSanMove -> sanLocalizedWithPiece(
            sanMove = san.toString(),
            pieceNotationRange = san.pieceNotationRange,
            localizedPieceNotation = pieceNotationMap.getValue(san.pieceKind).let { if (isWhite) it.white else it.black },
            useFigurines = useFigurines
        )

        is PromotionSanMove -> sanLocalizedWithPiece(
            sanMove = san.toString(),
            pieceNotationRange = san.pieceNotationRange,
            localizedPieceNotation = pieceNotationMap.getValue(san.promotion).let { if (isWhite) it.white else it.black },
            useFigurines = useFigurines
        )

        is DropSanMove -> sanLocalizedWithPiece(
            sanMove = san.toString(),
            pieceNotationRange = san.pieceNotationRange,
            localizedPieceNotation = pieceNotationMap.getValue(san.pieceKind).let { if (isWhite) it.white else it.black },
            useFigurines = useFigurines
        )

        is NullSanMove -> SanLocalized(san.toString())
        is KingsideCastlingSanMove -> SanLocalized(san.toString())
        is QueensideCastlingSanMove -> SanLocalized(san.toString())
    }
}

private fun sanLocalizedWithPiece(
    sanMove: String,
    pieceNotationRange: IntRange?,
    localizedPieceNotation: String,
    useFigurines: Boolean,
): SanLocalized {
    // With no range the SAN text stays unchanged; the IntRange end is inclusive, so range 0..0 on
    // "Nf3" with notation "S" gives "Sf3".
    val localizedSan = pieceNotationRange?.let {
        sanMove.replaceRange(it, localizedPieceNotation)
    } ?: sanMove
    // An empty localized notation still deletes the range's characters but leaves both offsets
    // null, so "Nf3" becomes "f3".
    val pieceRangeStart = pieceNotationRange
        ?.takeIf { localizedPieceNotation.isNotEmpty() }
        ?.first
    // The end is exclusive: start 0 plus length 1 gives 1.
    val pieceRangeEnd = pieceRangeStart?.plus(localizedPieceNotation.length)

    return SanLocalized(
        sanLocalizedString = localizedSan,
        pieceNotationStart = pieceRangeStart,
        pieceNotationEnd = pieceRangeEnd,
        useFigurines = useFigurines
    )
}
