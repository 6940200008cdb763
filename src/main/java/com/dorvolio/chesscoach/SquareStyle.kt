/*
 * A two-value enum with no fields or behaviour of its own.
 */
package com.dorvolio.chesscoach

enum class SquareStyle {
    PLAIN,
    HATCHED
}
