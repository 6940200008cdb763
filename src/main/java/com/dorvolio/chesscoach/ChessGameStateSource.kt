/*
 * Tags each ChessGameState with the kind of update that produced it.
 */
package com.dorvolio.chesscoach

enum class ChessGameStateSource {
    INIT_GAME,
    UPDATE_GAME,
    UNDO,
    MOVE,
    FLIP_BOARD,
}
