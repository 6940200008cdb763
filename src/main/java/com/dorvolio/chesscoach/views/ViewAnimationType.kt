/*
 * Names the enter and exit animations that ViewAnimator can play on a child.
 */
package com.dorvolio.chesscoach.views

enum class ViewAnimationType {
    FADE_LEFT_IN, FADE_RIGHT_IN, FADE_LEFT_OUT, FADE_RIGHT_OUT,
    FLIP_LEFT_IN, FLIP_RIGHT_IN, FLIP_LEFT_OUT, FLIP_RIGHT_OUT,
    FADE_IN_DELAYED, FADE_OUT_DELAYED, FADE_IN, FADE_OUT
}
