/*
 * Drag state carrying only the origin square, with no pointer position.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.Square

data class CBPieceDragDataDuringPromo(
    val fromSquare: Square,
) : CBPieceDragData()
