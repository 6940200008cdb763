/*
 * Receives touch events on the board: drag start, move, finish or cancel with squares and drag
 * coordinates, plus single-square taps.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.Square

interface ChessBoardGestureListener {

    fun onDragStarted(startSquare: Square, currentSquare: Square?, dragX: Float, dragY: Float)

    fun onDragMoved(startSquare: Square, currentSquare: Square?, dragX: Float, dragY: Float)

    fun onDragFinished(fromSquare: Square, toSquare: Square)

    fun onDragCancelled(startSquare: Square)

    fun onSquareTapped(square: Square)
}
