/*
 * Invalid-move listener that only logs the rejected move at error level and takes no other action.
 */
package com.dorvolio.chessboard.vm.listeners

import com.dorvolio.chessboard.RawMove
import com.dorvolio.logging.Logger

object CBInvalidMoveLogError : CBInvalidMoveListener {
    override fun invalidMoveOccurred(move: RawMove) {
        Logger.e(TAG, "invalid move received: $move , discarding")
    }

    private const val TAG = "CBViewModels"
}
