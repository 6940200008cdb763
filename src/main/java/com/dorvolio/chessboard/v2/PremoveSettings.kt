/*
 * Lists the levels of premove support the board can be set to.
 */
package com.dorvolio.chessboard.v2

enum class PremoveSettings {
    DISABLED,
    PARTIAL,
    SINGLE_PREMOVE,
    MULTI_PREMOVE,
}
