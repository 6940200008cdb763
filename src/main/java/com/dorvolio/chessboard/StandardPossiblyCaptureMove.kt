/*
 * Standard-variant move between two squares that may or may not capture.
 */
package com.dorvolio.chessboard

sealed class StandardPossiblyCaptureMove(
    open val from: Square,
    open val to: Square,
) : StandardRawMove()
