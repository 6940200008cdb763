/*
 * Events from the remote config fetcher; the completion event carries the resulting config.
 */
package com.dorvolio.chesscoach.remoteConfig

sealed class RemoteConfigEvent {
    data class RemoteConfigFetchComplete(val remoteConfig: RemoteConfig): RemoteConfigEvent()
}
