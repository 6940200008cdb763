/*
 * Two-value player colour with integer and string codes, parsed back by the of overloads and
 * flipped by other.
 */
package com.dorvolio.entities

enum class Color(val intVal: Int, val stringVal: String) {

    WHITE(
        intVal = 1,
        stringVal = "white"
    ),
    BLACK(
        intVal = 2,
        stringVal = "black"
    );

    companion object {
        const val NONE_INT = 0
        const val WHITE_INT = 1
        const val BLACK_INT = 2
        private const val COLOR_ENTITY_ERROR_MSG = " is not a valid Color"

        /**
         * Only 1 and 2 parse. NONE_INT (0) and any other integer throw IllegalArgumentException,
         * so of(0) fails with "0 is not a valid Color".
         */
        fun of(intVal: Int): Color =
            when (intVal) {
                WHITE_INT -> WHITE
                BLACK_INT -> BLACK
                else -> throw IllegalArgumentException("$intVal$COLOR_ENTITY_ERROR_MSG")
            }
        /**
         * Matching is exact and case-sensitive, so "White" throws.
         */
        fun of(stringVal: String): Color =
            when (stringVal) {
                WHITE.stringVal -> WHITE
                BLACK.stringVal -> BLACK
                else -> throw IllegalArgumentException("$stringVal$COLOR_ENTITY_ERROR_MSG")
            }
    }

    val isWhite get() = (this == WHITE)

    fun other(): Color =
        if (isWhite) BLACK
        else WHITE
}
