/*
 * Chooses whether an L-shaped arrow's first leg runs horizontally or vertically.
 */
package com.dorvolio.chesscoach.chessboard

enum class LShapeType {
    VERTICAL,
    HORIZONTAL
}
