/*
 * Standard-variant castling move described by king start, rook start and king target.
 */
package com.dorvolio.chessboard

sealed class StandardCastleMove(
    open val kingFrom: Square,
    open val rookFrom: Square,
    open val kingTo: Square,
) : StandardRawMove()
