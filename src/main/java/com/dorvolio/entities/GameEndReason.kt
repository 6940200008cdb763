/*
 * Lists the ways a game can end: wins, losses, draw kinds, stalemate and unknown.
 */
package com.dorvolio.entities

enum class GameEndReason {
    WIN,
    LOSE,
    CHECKMATED,
    ABORTED,
    ABANDONED,
    RESIGNED,
    TIMEOUT,
    DRAW_AGREED,
    DRAW_BY_REPETITION,
    DRAW_BY_INSUFFICIENT_MATERIAL,
    DRAW_BY_50_MOVE,
    DRAW_BY_TIMEOUT_VS_INSUFFICIENT_MATERIAL,
    STALEMATE,
    UNKNOWN,
    ;

    companion object
}
