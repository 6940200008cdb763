/*
 * Piece kinds with their material point values; the king counts zero.
 */
package com.dorvolio.chessboard

enum class PieceKind(val points: Int) {
    PAWN(1),
    KNIGHT(3),
    BISHOP(3),
    ROOK(5),
    QUEEN(9),
    KING(0),
    ;

    companion object
}
