/*
 * Pairs castling files with castling rights, which default to empty.
 */
package com.dorvolio.chessboard

data class CastlingInfo(
    val castlingFiles: CastlingFiles,
    val castlingRights: CastlingRights = CastlingRights()
)
