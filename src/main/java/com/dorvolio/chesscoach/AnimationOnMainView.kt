/*
 * The overlay animations, each holding the board cell's rectangle in window coordinates and, for
 * the toast, the text to show.
 */
package com.dorvolio.chesscoach

import android.graphics.Rect

sealed class AnimationOnMainView {
    data class SkillToast(
        val cellRect: Rect,
        val text: String
    ) : AnimationOnMainView()

    data class PointEarnedStar(val cellRect: Rect) : AnimationOnMainView()
}
