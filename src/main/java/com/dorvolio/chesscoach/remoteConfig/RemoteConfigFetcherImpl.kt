/*
 * Starts a remote config fetch and sends the sink one RemoteConfigFetchComplete. If values were
 * already received for this version code, or there is no connection, the event goes out at once;
 * otherwise it waits for the fetch or for TIMEOUT, whichever comes first. isAppStarted lets only
 * the first of these paths emit.
 */
package com.dorvolio.chesscoach.remoteConfig

import android.content.Context
import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.BuildConfig
import com.dorvolio.chesscoach.Clock
import com.dorvolio.chesscoach.stringCachedPreference
import com.dorvolio.chesscoach.isInternetConnectionAvailable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemoteConfigFetcherImpl(
    private val context: Context,
    private val analytics: Analytics,
    private val remoteConfigManager: RemoteConfigManager,
    private val clock: Clock,
): RemoteConfigFetcher {

    /**
     * getAndSet checks and sets in one step, so the fetch callback and the timer can never both
     * emit.
     */
    private val isAppStarted = AtomicBoolean(false)

    private var delayJob: Job? = null

    private val preferences = context.getSharedPreferences(PREFERENCE_ID, Context.MODE_PRIVATE)

    private val receivedForVersionPreference =
        stringCachedPreference(preferences, RECEIVED_REMOTE_VALUES_FOR_APP_VERSION, null)

    private val versionCode: Int = BuildConfig.VERSION_CODE

    private fun cancelJob() {
        delayJob?.let {
            it.cancel()
            delayJob = null
        }
    }

    /**
     * Sends whatever config the manager holds at this moment, which after a timeout may not be the
     * freshly fetched one.
     */
    private fun ready(eventsSink: (RemoteConfigEvent) -> Unit) {
        cancelJob()
        eventsSink.invoke(
            RemoteConfigEvent.RemoteConfigFetchComplete(
                remoteConfigManager.config
            )
        )
    }

    private fun timeoutTimerFiredOrNoNeedToWait(eventsSink: (RemoteConfigEvent) -> Unit) {
        if (isAppStarted.getAndSet(true).not()) {
            ready(eventsSink)
        }
    }

    override fun fetchRemoteConfigOnAppStart(
        eventsSink: (RemoteConfigEvent) -> Unit,
        scope: CoroutineScope,
        onComplete: () -> Unit,
    ) {
        remoteConfigManager.fetchLatestConfigOnAppStart {
            if (isAppStarted.getAndSet(true).not()) {
                ready(eventsSink)
            }

            // Runs on every completion, even one that arrives after the timeout, so later launches
            // of the same version code skip the wait.
            receivedForVersionPreference.update(versionCode.toString())
            onComplete.invoke()
        }

        // Example: if the stored value is "12" and the version code is 12, the wait is skipped; a
        // null value while online waits up to 15000 ms.
        if (receivedForVersionPreference.mayBeNull != versionCode.toString() &&
            isInternetConnectionAvailable(context)
        ) {
            delayJob = scope.launch {
                delay(TIMEOUT)
                timeoutTimerFiredOrNoNeedToWait(eventsSink)
            }
        } else {
            timeoutTimerFiredOrNoNeedToWait(eventsSink)
        }
    }

    companion object {

        const val PREFERENCE_ID = "RemoteConfigFetcher"

        const val RECEIVED_REMOTE_VALUES_FOR_APP_VERSION = "ReceivedRemoteValuesForAppVersion"

        const val TIMEOUT: Long = 15000L // 15 seconds
    }
}
