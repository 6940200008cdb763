@file:JvmName("LaunchInLifecycleScopeKt")

package com.dorvolio.utils.android.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

/** Collects in the fragment's lifecycle scope while the fragment's view is at least started */
fun <T> Flow<T>.launchInLifecycleScope(
    fragment: Fragment,
    action: (T) -> Unit,
) = launchInLifecycleScope(
    fragment.viewLifecycleOwner.lifecycle,
    fragment.lifecycle.coroutineScope,
    action,
)

// Receives from the channel only while the lifecycle is at least resumed
fun <T> ReceiveChannel<T>.receiveWhenResumed(lifecycle: Lifecycle, action: (T) -> Unit) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // The loop is cancelled below resumed without cancelling the channel, so unread
            // elements wait for the next resume.
            for (element in this@receiveWhenResumed) action(element)
        }
    }
}

/** Receives from the channel only while the lifecycle is at least started */
fun <T> ReceiveChannel<T>.receiveWhenStarted(lifecycle: Lifecycle, action: (T) -> Unit) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            for (element in this@receiveWhenStarted) action(element)
        }
    }
}

/**
 * Same as the resumed and started variants, but the caller picks the minimum state.
 */
fun <T> ReceiveChannel<T>.receiveWithLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    action: (T) -> Unit,
) {
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(minActiveState) {
            for (element in this@receiveWithLifecycle) action(element)
        }
    }
}

fun <T> Flow<T>.launchInLifecycleScope(
    lifecycle: Lifecycle,
    scope: CoroutineScope,
    action: (T) -> Unit,
) {
    scope.launch {
        // Collection restarts each time the lifecycle returns to started and ends once it is
        // destroyed; the buffer lets one value wait.
        flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .buffer(1)
            .collect { action(it) }
    }
}

/** Runs [action] once, when the lifecycle reaches destroyed */
fun Lifecycle.doOnDestroy(action: () -> Unit) {
    addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeObserver(this)
            action()
        }
    })
}
