/*
 * Custom-variant move between two squares that also carries a landscape orientation flag.
 */
package com.dorvolio.chessboard

data class CustomMovePieceRemoved(override val from: Square, override val to: Square, val isLandscape: Boolean): CustomRawMove(from, to)
