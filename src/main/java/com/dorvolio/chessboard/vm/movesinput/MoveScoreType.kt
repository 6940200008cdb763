/*
 * Lists six categories for rating a move; each value's ordinal follows this declaration order.
 */
package com.dorvolio.chessboard.vm.movesinput

/**
 * Categories of move quality.
 */
 enum class MoveScoreType {
    SCORE_EXCELLENT,

    SCORE_GOOD,

    SCORE_INACCURACY,

    SCORE_MISTAKE,

    SCORE_BLUNDER,

    SCORE_FORCED,
}
