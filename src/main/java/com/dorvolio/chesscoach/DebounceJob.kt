/*
 * Runs only the last call in a burst: each debounce cancels the pending job and starts a new one,
 * so with delay 300, calls at 0 and 100 ms run once, at 400 ms.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceJob(private val delayMs: Long) {

    private var job: Job? = null

    fun debounce(scope: CoroutineScope, runnable: Runnable) {
        job?.cancel(null)
        job = scope.launch {
            // suspends for delayMs before running
            delay(delayMs)
            runnable.run()
        }
    }
}
