package com.dorvolio.chessboard.history

import com.dorvolio.chessboard.PieceKind

/**
 * Data describing how the piece names are being replaced.
 *
 * @param pieceNotationMap definition on piece and piece name to be used in move's SAN notations
 * @param useFigurines whether the replacement letter and new notation symbol should be replaced by an icon.
 */
data class PieceNotationData(
    val pieceNotationMap: Map<PieceKind, Notation>,
    val useFigurines: Boolean,
)
