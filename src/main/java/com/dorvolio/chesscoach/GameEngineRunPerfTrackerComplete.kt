/*
 * Tells the perf tracker that the remote config fetch has completed.
 */
package com.dorvolio.chesscoach

internal suspend fun GameEngine.runPerfTrackerComplete() {
    perfTracker.onRemoteConfigFetchComplete()
}
