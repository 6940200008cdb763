/*
 * Drag tuning values; cancel timing reads dragAnchorRatio in square sizes.
 */
package com.dorvolio.chessboard.view.viewlayers

data class DragSettings(
    val magnificationFactor: Float = 2.0f,
    val dragAnchorRatio: Float= 1.05f,
)
