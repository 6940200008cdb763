/*
 * Mutable move list backed by an ArrayList copied from the constructor argument.
 */
package com.dorvolio.chessboard.history

open class CBMutableMovesList<HM, MOVE>(
    elements: List<HM>
) : CBMovesList<HM, MOVE>, MutableList<HM> by ArrayList(elements)
    where HM : CBHistoryMoveMutable<HM, MOVE> {

    /**
     * Refers to this, so elements shows later additions and removals.
     */
    override val elements: List<HM> = this
}
