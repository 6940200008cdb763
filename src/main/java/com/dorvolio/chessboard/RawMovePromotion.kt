/*
 * Standard-variant promotion move that also records the piece kind it becomes.
 */
package com.dorvolio.chessboard

data class RawMovePromotion(override val from: Square, override val to: Square, val becomes: PieceKind): StandardPossiblyCaptureMove(from, to)
