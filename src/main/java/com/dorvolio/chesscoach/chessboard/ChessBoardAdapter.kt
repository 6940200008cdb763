package com.dorvolio.chesscoach.chessboard

/**
 * Shared length, in milliseconds, of board animations.
 */
const val BOARD_ANIMATION_DURATION_MS = 350L
