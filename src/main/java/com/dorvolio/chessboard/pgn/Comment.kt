/*
 * A token holding a PGN comment's text, with its line and column.
 */
package com.dorvolio.chessboard.pgn

data class Comment(
    val comment: String,
    override val line: Int,
    override val column: Int,
) : PgnToken()
