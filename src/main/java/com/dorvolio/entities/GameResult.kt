package com.dorvolio.entities

/**
 * Draws, aborted games and unknown results have no winner.
 */
fun GameResult.winner(): Color? = when (this) {
        is GameResult.Checkmate -> this.winner
        is GameResult.Draw -> null
        is GameResult.GameAbandoned -> this.winner
        GameResult.GameAborted -> null
        is GameResult.Resignation -> this.winner
        is GameResult.Timeout -> this.winner
        is GameResult.Unsupported -> this.winner
        GameResult.Unknown -> null
    }

/**
 * A null winner counts as neither a win nor a loss, so a draw returns false from both functions.
 */
fun GameResult.isMyPlayerWin(playingWhite: Boolean) = when (this.winner()) {
    null -> false
    Color.WHITE -> playingWhite
    Color.BLACK -> !playingWhite
}

fun GameResult.isMyPlayerLoss(playingWhite: Boolean) = when (this.winner()) {
    null -> false
    Color.WHITE -> !playingWhite
    Color.BLACK -> playingWhite
}

/**
 * Also true for a draw on timeout against insufficient material, even though that result has no
 * winner.
 */
fun GameResult.isTimeout() = when (this) {
    is GameResult.Timeout,
    is GameResult.Draw.TimeoutVsInsufficientMaterial,
    -> true
    else -> false
}
