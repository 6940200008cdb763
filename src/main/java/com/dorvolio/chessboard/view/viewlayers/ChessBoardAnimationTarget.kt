/*
 * Names the three piece-related layers an animation can target.
 */
package com.dorvolio.chessboard.view.viewlayers

enum class ChessBoardAnimationTarget {
    PIECE_BACKGROUND,
    PIECE,
    PIECE_OVERLAY
}
