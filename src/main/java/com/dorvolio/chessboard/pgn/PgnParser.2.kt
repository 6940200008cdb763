package com.dorvolio.chessboard.pgn

/**
 * Declared private at top level, so only code in this file can read it.
 */
private const val MAX_RAV_DEPTH = 100
