package com.dorvolio.chesscoach.remoteConfig

import nb.k_2

/**
 * Exposes the current RemoteConfig; fetching reports completion through onComplete.
 */
interface RemoteConfigManager {
    fun fetchLatestConfigOnAppStart(
        onComplete: k_2
    )

    val config: RemoteConfig
}
