/*
 * Token carrying a SimpleGameResult, plus the line and column where it appeared.
 */
package com.dorvolio.chessboard.pgn

import com.dorvolio.entities.SimpleGameResult

data class Termination(
    val result: SimpleGameResult,
    override val line: Int,
    override val column: Int,
) : PgnToken()
