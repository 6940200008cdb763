/*
 * A token that carries an escape string, with its line and column.
 */
package com.dorvolio.chessboard.pgn

data class Escape(
    val escape: String,
    override val line: Int,
    override val column: Int,
) : PgnToken()
