/*
 * Reports wall-clock time in milliseconds since the Unix epoch.
 */
package com.dorvolio.chesscoach

public object AndroidClock : Clock {
    override val now: Long
        get() = System.currentTimeMillis()
}
