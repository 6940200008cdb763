/*
 * A kingside castling move whose text is always "O-O".
 */
package com.dorvolio.chessboard.san

class KingsideCastlingSanMove(suffix: SanMove.Suffix?) : SanMove(suffix) {
    override val moveString: String
        get() = "O-O"
}
