/*
 * Lists the two ways a capture can be animated.
 */
package com.dorvolio.chesscoach

enum class CaptureAnimationType {
    KNOCK_OUT,
    MOVE_TO_CAPTURED_PIECES_BAR,
}
