package com.dorvolio.chesscoach

/**
 * The side a color is played by in the coach's game state (InitGameState.whiteRole/blackRole).
 */
enum class Role(val id: String) {
    PLAYER("player"),
    CHARACTER("character"),
}
