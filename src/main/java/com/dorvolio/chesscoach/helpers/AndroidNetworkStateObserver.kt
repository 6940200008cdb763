/*
 * Keeps a StateFlow of internet availability. It is seeded once at construction, then overwritten
 * from each connectivity broadcast for as long as run() collects them.
 */
package com.dorvolio.chesscoach.helpers

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.dorvolio.chesscoach.androidBroadcastsFlow
import com.dorvolio.chesscoach.isInternetConnectionAvailable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Starts from the connection the device has now; every connectivity broadcast after that sets it
 * again.
 */
class AndroidNetworkStateObserver(private val context: Context) : NetworkStateObserver {

    /**
     * This is read when the object is built, so networkState has a value before run() starts.
     */
    private val state = MutableStateFlow(isInternetConnectionAvailable(context))

    override val networkState: StateFlow<Boolean> = state

    /**
     * CONNECTIVITY_ACTION is deprecated on the platform, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override suspend fun run() {
        // StateFlow skips equal values, so a broadcast that repeats the current availability emits
        // nothing new.
        androidBroadcastsFlow<Boolean>(context, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)) { receiverContext, _ ->
            trySend(isInternetConnectionAvailable(receiverContext))
        }.collect { isAvailable ->
            state.value = isAvailable
        }
    }
}
