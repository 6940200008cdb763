package com.dorvolio.chesscoach.perfmatters

import android.os.SystemClock

/**
 * Counts milliseconds since boot, including deep sleep, and never goes backwards.
 */
object AndroidPerfClock : PerfClock {
    /**
     * The monotonic clock time. Monotonic timestamp is useful to compare the timings. Use this for timeouts.
     */
    override val elapsedRealtimeMs: Long
        get() = SystemClock.elapsedRealtime()
}
