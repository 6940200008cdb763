/*
 * Callback told about a raw move that was rejected as invalid.
 */
package com.dorvolio.chessboard.vm.listeners

import com.dorvolio.chessboard.RawMove

interface CBInvalidMoveListener {
    fun invalidMoveOccurred(move: RawMove)
}
