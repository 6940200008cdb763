/*
 * Three possible outcomes of checking whether a move may be entered now.
 */
package com.dorvolio.chessboard.vm.movesinput

enum class EnforcementResult {
    ALLOWED,
    FORBIDDEN,
    ALLOWED_IN_OPPONENT_TURN
}
