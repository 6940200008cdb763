/*
 * Builds a float animator that eases from -1 to 1 and back forever, each sweep lasting 600 ms.
 */
package com.dorvolio.chessboard.v2

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

internal class OscillatedValueAnimator {

    companion object {
        fun create() = ValueAnimator.ofFloat(-1f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 600
        }
    }
}
