/*
 * Maps which side the user plays, including none, to and from Color and to stable integer codes.
 */
package com.dorvolio.entities

enum class UserSide(val intVal: Int) {
    WHITE(1),
    BLACK(2),
    NONE(0),
    ;

    /**
     * NONE never owns a move, whatever side is to move.
     */
    fun isSelfMove(sideToMove: Color) = when (this) {
        NONE -> false
        WHITE -> sideToMove == Color.WHITE
        BLACK -> sideToMove == Color.BLACK
    }

    fun toColor(): Color? = when (this) {
        NONE -> null
        WHITE -> Color.WHITE
        BLACK -> Color.BLACK
    }

    companion object {
        fun getSide(color: Color?) = when (color) {
            null -> NONE
            Color.WHITE -> WHITE
            Color.BLACK -> BLACK
        }

        fun blackOrWhite(playingWhite: Boolean) = if (playingWhite) WHITE else BLACK

        /**
         * Inverse of intVal; any code other than 0, 1 or 2 throws IllegalArgumentException.
         */
        fun of(intVal: Int): UserSide {
            if (intVal == NONE.intVal) return NONE
            if (intVal == WHITE.intVal) return WHITE
            if (intVal == BLACK.intVal) return BLACK
            throw IllegalArgumentException("$intVal is not a valid UserSide")
        }
    }
}
