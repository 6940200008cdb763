/*
 * Gives timing code a millisecond clock that any implementation can supply.
 */
package com.dorvolio.chesscoach.perfmatters

interface PerfClock {
    val elapsedRealtimeMs: Long
}
