package com.dorvolio.chessboard

/**
 * Data class, so values differ if only the offsets or useFigurines differ.
 */
data class SanLocalized(val sanLocalizedString: String, val pieceNotationStart: Int? = null, val pieceNotationEnd: Int? = null, val useFigurines: Boolean = false)
