/*
 * A legal move's destination square plus whether that move captures.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chessboard.Square

data class LegalMove(val square: Square, val isCaptureMove: Boolean)
