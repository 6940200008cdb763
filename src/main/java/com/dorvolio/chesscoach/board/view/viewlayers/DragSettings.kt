/*
 * Sets the defaults for drag magnification and for how far above the pointer a dragged piece
 * rides.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

data class DragSettings(
    val magnificationFactor: Float = 2f,
    val dragAnchorRatio: Float = 1.05f
)
