package com.dorvolio.chessboard

import com.dorvolio.entities.GameResult

/**
 * Weakest interface that indicates that something has a result of a position.
 */
interface PositionResult {
    /**
     * The only member, so any type exposing a GameResult can implement this.
     */
    val gameResult: GameResult
}
