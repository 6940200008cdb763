/*
 * Callback that receives a new position.
 */
package com.dorvolio.chessboard.view

import com.dorvolio.chessboard.variants.Position

interface PositionListener {
    fun onPositionChanged(newPosition: Position<*>)
}
