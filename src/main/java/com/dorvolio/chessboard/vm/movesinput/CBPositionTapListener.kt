/*
 * Callbacks from board input: taps, drag progress and drag cancellation.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.Square

interface CBPositionTapListener {
    fun onPositionTapped(square: Square)
    fun duringDrag(dragData: CBPieceDragDataDuringDrag)
    fun dragCanceled()
}
