package com.dorvolio.chesscoach.helpers

import kotlinx.coroutines.flow.Flow

/**
 * Whether the device can reach the internet. run() keeps networkState current until cancelled.
 */
interface NetworkStateObserver {
    val networkState: Flow<Boolean>

    suspend fun run()
}
