/*
 * Names the layers, relative to a piece, that an animation can draw on.
 */
package com.dorvolio.chesscoach.board.view.viewlayers

enum class ChessBoardAnimationTarget {
    PIECE_BACKGROUND,
    PIECE,
    PIECE_OVERLAY,
}
