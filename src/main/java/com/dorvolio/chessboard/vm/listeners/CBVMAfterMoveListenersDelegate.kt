/*
 * Keeps a set of after-move listeners and passes each applied move on to all of them.
 * afterMoveActions logs the call at verbose level and converts the raw move to TCN, using the
 * castling flag fixed at construction. It then calls every registered listener with that same
 * string and the unchanged position, capture, result and premove arguments. A listener only
 * receives moves applied after it was added.
 */
package com.dorvolio.chessboard.vm.listeners

import com.dorvolio.chessboard.PositionResult
import com.dorvolio.chessboard.RawMove
import com.dorvolio.chessboard.tcn.convertToTCN
import com.dorvolio.chessboard.variants.Position
import com.dorvolio.chessboard.variants.fen
import com.dorvolio.logging.LogPriority
import com.dorvolio.logging.Logger
import com.dorvolio.logging.TheLogger

/**
 * Keeps the registered after-move listeners and notifies them with the move converted to TCN.
 */
internal class CBVMAfterMoveListenersDelegate<POSITION : Position<POSITION>>(
    private val supportKingSrcToKingDestCastling: Boolean,
) {

    /**
     * Because this is a hash set, adding the same listener twice registers it once, and the order
     * in which listeners are called is not defined.
     */
    private val afterMoveActionsListeners: MutableSet<CBAfterMoveActionsListener<POSITION>> = hashSetOf()

    fun addAfterMoveActionsListener(afterMoveActionsListener: CBAfterMoveActionsListener<POSITION>) {
        afterMoveActionsListeners.add(afterMoveActionsListener)
    }

    internal fun afterMoveActions(
        move: RawMove,
        newPos: POSITION,
        capture: Boolean,
        result: PositionResult?,
        moveWasAPremove: Boolean,
    ) {
        Logger.v(TAG) { "afterMoveActions(move=$move, newPos=${newPos.fen()}, capture=$capture, result=$result" }
        // The TCN string is computed once per move and shared by all listeners, not once per
        // listener.
        val reportedTcnMove = move.convertToTCN(supportKingSrcToKingDestCastling)
        afterMoveActionsListeners.forEach {
            it.onAfterMoveActions(
                tcnMove = reportedTcnMove,
                newPos = newPos,
                capture = capture,
                result = result,
                moveWasAPremove = moveWasAPremove,
            )
        }
    }
}

private const val TAG = "CBViewModel"
