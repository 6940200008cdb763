/*
 * Data token carrying a symbol's text together with its line and column.
 */
package com.dorvolio.chessboard.pgn

data class Symbol(
    val string: String,
    override val line: Int,
    override val column: Int,
) : PgnToken()
