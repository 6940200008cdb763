/*
 * Names four button states: enabled, two disabled opacities, and animating.
 */
package com.dorvolio.chesscoach.views

enum class ButtonState {
    ENABLED,
    DISABLED_NORMAL_OPACITY,
    DISABLED_LOWER_OPACITY,
    ANIMATING,
}
