/*
 * Ordinary standard-variant move from one square to another, capture or not.
 */
package com.dorvolio.chessboard

data class RawMoveMove(override val from: Square, override val to: Square): StandardPossiblyCaptureMove(from, to)
