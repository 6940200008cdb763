/*
 * PgnToken holding a numeric annotation code with its source line and column.
 */
package com.dorvolio.chessboard.pgn

internal data class Nag(
    val code: Int,
    override val line: Int,
    override val column: Int,
) : PgnToken()
