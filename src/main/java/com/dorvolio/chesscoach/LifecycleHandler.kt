/*
 * Bridges an androidx Lifecycle to coroutines by registering DefaultLifecycleObservers from two
 * member extensions on CoroutineScope. Callers need a LifecycleHandler in context, e.g.
 * with(handler) { scope.onLifecycleEvents(...) }. One function launches a callback on start,
 * resume, pause or stop; the other runs a block from each start until the next stop.
 */
package com.dorvolio.chesscoach

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LifecycleHandler(private val lifecycle: Lifecycle) {

    /**
     * Each callback becomes its own child job of the scope, so a slow suspend callback does not
     * hold up the observer, and callbacks from successive events can overlap.
     */
    private fun CoroutineScope.doLaunch(block: suspend () -> Unit): Job {
        return launch { block() }
    }

    fun CoroutineScope.onLifecycleEvents(
        onForegrounded: suspend () -> Unit = {},
        onActivated: suspend () -> Unit = {},
        onDeactivated: suspend () -> Unit = {},
        onBackgrounded: suspend () -> Unit = {}
    ) {
        // Lifecycle requires addObserver on the main thread. A late-added observer is replayed the
        // events up to the current state, so an already RESUMED lifecycle triggers onForegrounded
        // and then onActivated.
        launch(Dispatchers.Main) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    this@onLifecycleEvents.doLaunch(onDeactivated)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    this@onLifecycleEvents.doLaunch(onActivated)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                }

                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    this@onLifecycleEvents.doLaunch(onBackgrounded)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    this@onLifecycleEvents.doLaunch(onForegrounded)
                }
            })
        }
    }

    fun CoroutineScope.runWhenInForeground(block: CoroutineScope.() -> Unit) {
        launch(Dispatchers.Main) {
            lifecycle.addObserver(object: DefaultLifecycleObserver {
                private var foregroundJob: Job? = null

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    // The block runs in GlobalScope, not the receiving scope, so cancelling the
                    // caller's scope does not cancel it; only onStop does.
                    foregroundJob = GlobalScope.launch { block() }
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    // Cancellation is cooperative, so the block must suspend or check isActive to
                    // stop. Start, stop, start yields two separate jobs, the first cancelled.
                    foregroundJob?.cancel()
                    foregroundJob = null
                }
            })
        }
    }
}
