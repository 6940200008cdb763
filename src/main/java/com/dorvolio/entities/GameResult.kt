/*
 * Serializable hierarchy of how a game ended. Decisive outcomes carry the winning Color, while
 * draws, aborts and unknown results carry none. The winner extension is the single place that
 * extracts that colour, and the win, loss and simple-result helpers all derive their answers from
 * it.
 */
package com.dorvolio.entities

import kotlinx.serialization.Serializable

@Serializable
sealed class GameResult {

    @Serializable
    object Unknown : GameResult()

    @Serializable
    object GameAborted : GameResult()

    @Serializable
    sealed class Draw : GameResult() {
        @Serializable
        object Agreement : Draw()

        @Serializable
        object Stalemate : Draw()

        @Serializable
        object Repetition : Draw()

        @Serializable
        object InsufficientMaterial : Draw()

        @Serializable
        object FiftyMoves : Draw()

        @Serializable
        // one side timed out while the other lacked mating material
        object TimeoutVsInsufficientMaterial : Draw()
    }
    @Serializable
    data class Checkmate(val winner: Color) : GameResult()

    @Serializable
    data class Timeout(val winner: Color) : GameResult()

    @Serializable
    data class GameAbandoned(val winner: Color) : GameResult()

    @Serializable
    data class Resignation(val winner: Color) : GameResult()

    // winner may be absent for this result
    @Serializable
    data class Unsupported(val winner: Color?) : GameResult()

    companion object {
        /**
         * The receiver is nullable: null and GameAborted give OTHER. Every other case is decided
         * by winner(), so Unknown, each Draw and an Unsupported without a winner all become DRAW.
         */
        fun GameResult?.toSimpleGameResult(): SimpleGameResult {
            if (this == null) return SimpleGameResult.OTHER
            if (this == GameAborted) return SimpleGameResult.OTHER
            return when (this.winner()) {
                Color.WHITE -> SimpleGameResult.WHITE_WINS
                Color.BLACK -> SimpleGameResult.BLACK_WINS
                null -> SimpleGameResult.DRAW
            }
        }
    }

}

/**
 * The when has no else, so adding a GameResult subclass stops this compiling until the new case is
 * handled.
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
 * For example, Checkmate(BLACK) with playingWhite false is a win. Any result without a winner
 * counts as neither a win nor a loss.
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
 * Covers both timeout outcomes: a decisive Timeout and the drawn timeout against insufficient
 * material.
 */
fun GameResult.isTimeout() = when (this) {
    is GameResult.Timeout,
    is GameResult.Draw.TimeoutVsInsufficientMaterial,
    -> true
    else -> false
}
