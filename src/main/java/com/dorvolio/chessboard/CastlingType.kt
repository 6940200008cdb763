/*
 * Castling sides with the final files of the king and the rook, for example G and F for kingside.
 */
package com.dorvolio.chessboard

enum class CastlingType(val kingFinalFile: BoardFile, val rookFinalFile: BoardFile) {
    KINGSIDE(BoardFile.G, BoardFile.F),
    QUEENSIDE(BoardFile.C, BoardFile.D);

    companion object {

        internal val cachedValues by lazy { values() }
    }
}
