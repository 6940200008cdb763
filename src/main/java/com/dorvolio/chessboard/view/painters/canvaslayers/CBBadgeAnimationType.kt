/*
 * Chooses what drawExplodeAnim draws: a filled burst alone, or a burst plus an expanding ring.
 */
package com.dorvolio.chessboard.view.painters.canvaslayers

internal enum class CBBadgeAnimationType {
    /**
     *    ●  ➔  ⬤
     */
    EXPLODE,

    /**
     *    ●  ➔  ¹⁾
     */
    EXPLODE_WITH_SHOCKWAVE,
}
