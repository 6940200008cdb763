/*
 * Sealed base for PGN tokens; every subclass records a line and column.
 */
package com.dorvolio.chessboard.pgn

sealed class PgnToken {
    abstract val line: Int
    abstract val column: Int
}
