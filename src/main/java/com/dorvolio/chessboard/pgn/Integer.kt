/*
 * PgnToken holding an integer value with its source line and column.
 */
package com.dorvolio.chessboard.pgn

internal data class Integer(
    val integer: Int,
    override val line: Int,
    override val column: Int,
) : PgnToken()
