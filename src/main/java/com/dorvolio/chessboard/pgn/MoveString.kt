/*
 * PgnToken holding a move's SAN text with its source line and column.
 */
package com.dorvolio.chessboard.pgn

internal data class MoveString(
    val sanString: String,
    override val line: Int,
    override val column: Int,
) : PgnToken()
