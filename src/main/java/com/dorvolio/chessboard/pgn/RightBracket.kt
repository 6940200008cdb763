/*
 * Payload-free token for a right bracket; equal only at identical line and column.
 */
package com.dorvolio.chessboard.pgn

data class RightBracket(
    override val line: Int,
    override val column: Int,
) : PgnToken()
