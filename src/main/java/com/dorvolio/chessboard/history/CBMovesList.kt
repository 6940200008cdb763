package com.dorvolio.chessboard.history

/**
 * Abstraction for a list of moves.
 */
interface CBMovesList<HM, out MOVE> : List<HM>
    where HM : CBHistoryMove<HM, MOVE> {
    /**
     * Implementations decide what this is: the list it was built from, or the list itself.
     */
    val elements: List<HM>
}
