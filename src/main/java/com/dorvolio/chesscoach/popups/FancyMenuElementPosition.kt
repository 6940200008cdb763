/*
 * Lists the three sides where a fancy menu element can be placed.
 */
package com.dorvolio.chesscoach.popups

enum class FancyMenuElementPosition {
    LEFT,
    RIGHT,
    BOTTOM,
}
