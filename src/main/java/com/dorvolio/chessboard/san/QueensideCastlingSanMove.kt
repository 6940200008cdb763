/*
 * A queenside castling move whose text is always "O-O-O".
 */
package com.dorvolio.chessboard.san

class QueensideCastlingSanMove(suffix: SanMove.Suffix?) : SanMove(suffix) {
    override val moveString: String
        get() = "O-O-O"
}
