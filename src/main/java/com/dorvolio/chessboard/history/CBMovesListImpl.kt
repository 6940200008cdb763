/*
 * Serves list reads from an ArrayList copied from elements when constructed.
 */
package com.dorvolio.chessboard.history

internal open class CBMovesListImpl<HM, out MOVE>(
    override val elements: List<HM>
) : CBMovesList<HM, MOVE>,
    List<HM> by ArrayList(elements)
    where HM : CBHistoryMove<HM, MOVE>
