/*
 * Position-only PgnToken for a period in the source text.
 */
package com.dorvolio.chessboard.pgn

internal data class Period(
    override val line: Int,
    override val column: Int,
) : PgnToken()
