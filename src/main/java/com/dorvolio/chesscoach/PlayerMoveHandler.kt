/*
 * Reports a player move with its position to the tracker passed in, and keeps no state.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chesscoach.perfmatters.PerfTracker

class PlayerMoveHandler {
    suspend operator fun invoke(tracker: PerfTracker, position: StandardPosition) {
        tracker.onPlayerMove(position)
    }
}
