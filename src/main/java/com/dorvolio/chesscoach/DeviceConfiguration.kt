/*
 * Holds the window size and orientation; the defaults are zero size and portrait.
 */
package com.dorvolio.chesscoach

import kotlin.math.max
import kotlin.math.min

class DeviceConfiguration(
    val windowWidth: Int = 0,
    val windowHeight: Int = 0,
    val isLandscape: Boolean = false
) {
    /**
     * Long side over short side after the bottom bar is taken off the height; for example,
     * 1080x2400 with 200 gives 2200/1080 ≈ 2.04. A zero short side gives Infinity.
     */
    fun screenRatio(bottomNavigationHeight: Int): Float {
        return max(windowWidth, (windowHeight - bottomNavigationHeight)) / min(
            windowWidth,
            (windowHeight - bottomNavigationHeight)
        ).toFloat()
    }
}
