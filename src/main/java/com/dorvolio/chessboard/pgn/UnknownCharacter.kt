/*
 * Token keeping unrecognized text with its position, compared by all three fields.
 */
package com.dorvolio.chessboard.pgn

data class UnknownCharacter(
    val text: String,
    override val line: Int,
    override val column: Int,
) : PgnToken()
