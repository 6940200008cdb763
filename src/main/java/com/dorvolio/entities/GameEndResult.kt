/*
 * Gives a game's outcome from the board's side and derives per-player answers and a coarser
 * SimpleGameResult.
 */
package com.dorvolio.entities

enum class GameEndResult {
    WHITE_WIN,
    BLACK_WIN,
    DRAW,
    ABORTED,
    OTHER,
    ;

    val isAborted get() = this == ABORTED

    val isWhiteWin get() = this == WHITE_WIN
    val isBlackWin get() = this == BLACK_WIN
    val isDraw get() = this == DRAW

    fun isMyPlayerWin(playingWhite: Boolean) =
        this == WHITE_WIN && playingWhite || this == BLACK_WIN && !playingWhite

    /**
     * Anything not a win for this player counts as a loss, so DRAW, ABORTED and OTHER return true.
     */
    fun isMyPlayerLose(playingWhite: Boolean) = !isMyPlayerWin(playingWhite)

    fun toSimpleGameResult(): SimpleGameResult = when (this) {
        WHITE_WIN -> SimpleGameResult.WHITE_WINS
        BLACK_WIN -> SimpleGameResult.BLACK_WINS
        DRAW -> SimpleGameResult.DRAW
        // Aborted games merge into OTHER.
        ABORTED -> SimpleGameResult.OTHER
        OTHER -> SimpleGameResult.OTHER
    }
}
