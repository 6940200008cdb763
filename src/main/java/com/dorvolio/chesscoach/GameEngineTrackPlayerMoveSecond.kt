/*
 * Passes a player's move position to the performance tracker and suspends until the tracker
 * returns.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.chesscoach.perfmatters.PerfTracker

internal suspend fun trackPlayerMoveSecond(tracker: PerfTracker, position: StandardPosition) {
	tracker.onPlayerMove(position)
}
