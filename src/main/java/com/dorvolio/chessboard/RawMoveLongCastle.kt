/*
 * Standard long castle, given by king start, rook start and king destination squares.
 */
package com.dorvolio.chessboard

data class RawMoveLongCastle(override val kingFrom: Square, override val rookFrom: Square, override val kingTo: Square): StandardCastleMove(kingFrom, rookFrom, kingTo)
