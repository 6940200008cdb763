/*
 * A token that marks the line and column where the input ended.
 */
package com.dorvolio.chessboard.pgn

data class EndOfFile(
    override val line: Int,
    override val column: Int,
) : PgnToken()
