/*
 * Immutable board snapshot: the latest position, which history index is shown, and any scheduled
 * premove; the shown position and latest flag are derived once in init.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.variants.Position

data class ChessBoardState(
    val latestPosition: Position<*>,
    val displayedPositionIndex :Int = latestPosition.history.size,
    val scheduledPremove: ScheduledPremove? = null,
) {
    val displayedPosition: Position<*>
    val isLatestPositionDisplayed: Boolean

    init {
        // With 3 history entries, index 3 (the default) or any index outside the list finds
        // nothing, so latestPosition is shown.
        displayedPosition = latestPosition.history.getOrNull(displayedPositionIndex)?.position ?: latestPosition
        isLatestPositionDisplayed = latestPosition.history.size == displayedPositionIndex
    }
}
