/*
 * Lists the game variants a move can be tagged with.
 */
package com.dorvolio.chessboard

public enum class Variant {
    STANDARD,
    KING_OF_THE_HILL,
    THREE_CHECK,
    CRAZY_HOUSE,
    CUSTOM,
}
