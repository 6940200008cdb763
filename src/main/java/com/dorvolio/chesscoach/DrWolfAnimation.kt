/*
 * Closed set of animation requests (a board animation, or a wiggle of a chat message or the chat
 * options), each carrying a GameScreenMode.
 */
package com.dorvolio.chesscoach

sealed class DrWolfAnimation {
    data class ChessboardAnimation(
        val gameMode: GameScreenMode,
        val boardAnimation: DrWolfBoardAnimation
    ) : DrWolfAnimation()

    data class WiggleChatMessage(val gameMode: GameScreenMode, val id: Long) : DrWolfAnimation()
    data class WiggleChatOptions(val gameMode: GameScreenMode) : DrWolfAnimation()
}
