package com.dorvolio.chesscoach

import xb.e
import xb.p
import xb.x_2
import xb.y0_2

class DebounceJob(private val delayMs: Long) {

    private var job: y0_2? = null

    fun debounce(scope: x_2, runnable: Runnable) {
        job?.c(null)
        // Only the most recently launched job is kept in job.
        job = scope.p {
            // suspends for delayMs before running
            e(delayMs)
            runnable.run()
        }
    }
}
