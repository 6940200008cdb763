/*
 * Game outcome from one player's point of view, stored as an integer code. It is turned into a
 * colour-based SimpleGameResult once that player's colour is known.
 */
package com.dorvolio.entities

enum class GameScore(val intVal: Int) {
    LOSS(intVal = 0),
    WON(intVal = 1),
    DRAW(intVal = 2);

    companion object {
        private const val GAME_ENTITY_ERROR_MSG = " is not a valid GameScore"
        const val PGN_BLACK_WINS = "0-1"
        const val PGN_WHITE_WINS = "1-0"
        const val GAME_DRAWN = "1/2-1/2"
        const val GAME_GOES = "*"

        /**
         * Null passes through as null, while an unknown integer such as 3 throws
         * IllegalArgumentException.
         */
        fun of(intVal: Int?): GameScore? = when (intVal) {
            LOSS.intVal -> LOSS
            WON.intVal -> WON
            DRAW.intVal -> DRAW
            null -> null
            else -> throw IllegalArgumentException("$intVal$GAME_ENTITY_ERROR_MSG")
        }
    }

    /**
     * Example: LOSS for a player with BLACK means WHITE_WINS. DRAW ignores the colour.
     */
    fun toSimpleGameResult(playerColor: Color): SimpleGameResult =
        when {
            this == DRAW -> SimpleGameResult.DRAW
            this == WON && playerColor == Color.WHITE -> SimpleGameResult.WHITE_WINS
            this == LOSS && playerColor == Color.BLACK -> SimpleGameResult.WHITE_WINS
            this == WON && playerColor == Color.BLACK -> SimpleGameResult.BLACK_WINS
            this == LOSS && playerColor == Color.WHITE -> SimpleGameResult.BLACK_WINS
            else -> throw AssertionError("Illegal state: $playerColor $this")
        }
}
