/*
 * Live drag state: origin square, square under the pointer (null off-board), touch coordinates.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.Square

data class CBPieceDragDataDuringDrag(
    val fromSquare: Square,
    val currentSquare: Square?,
    val dragX: Float,
    val dragY: Float,
) : CBPieceDragData()
