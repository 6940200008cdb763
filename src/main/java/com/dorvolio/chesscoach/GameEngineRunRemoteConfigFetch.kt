/*
 * Marks the remote config fetch as started before fetching it. Events go to onRemoteConfigEvent,
 * and completion is reported to the perf tracker.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope

internal suspend fun GameEngine.runRemoteConfigFetch(scope: CoroutineScope) {
    perfTracker.onRemoteConfigFetchStarted()
    remoteConfigFetcher.fetchRemoteConfigOnAppStart(::onRemoteConfigEvent, scope, GameEngineRunLaunchPerfTracker(scope, this))
}
