/*
 * Starts loading remote config at app start, reporting through an event sink and a completion
 * callback.
 */
package com.dorvolio.chesscoach.remoteConfig

import kotlinx.coroutines.CoroutineScope

interface RemoteConfigFetcher {
    fun fetchRemoteConfigOnAppStart(
        eventsSink: (RemoteConfigEvent) -> Unit,
        scope: CoroutineScope,
        onComplete: () -> Unit
    )
}
