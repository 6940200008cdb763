/*
 * Data token holding quoted string text; equality also compares line and column.
 */
package com.dorvolio.chessboard.pgn

data class QuotedString(
    val string: String,
    override val line: Int,
    override val column: Int,
) : PgnToken()
