/*
 * Contract for refreshing remote settings at startup and exposing the current RemoteConfig.
 */
package com.dorvolio.chesscoach.remoteConfig

interface RemoteConfigManager {
    fun fetchLatestConfigOnAppStart(
        onComplete: (success: Boolean) -> Unit
    )

    val config: RemoteConfig
}
