/*
 * Drag tuning defaults: magnification 2 and anchor ratio 1.05. Magnification may be null.
 */
package com.dorvolio.chessboard.v2

data class DragSettings(
    val magnificationFactor: Float? = 2f,
    val dragAnchorRatio: Float = 1.05f
)
