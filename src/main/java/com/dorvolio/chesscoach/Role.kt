package com.dorvolio.chesscoach

/**
 * Who plays a color. The ids are the whiteRole and blackRole values of InitGameState.
 */
enum class Role(val id: String) {
    PLAYER("player"),
    CHARACTER("character"),
}
