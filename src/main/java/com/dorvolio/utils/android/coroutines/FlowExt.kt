/*
 * Flow operators that end a flow after the first item matching a predicate, or drop items arriving
 * too soon after the last emitted one.
 */
package com.dorvolio.utils.android.coroutines

import android.os.SystemClock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile

fun <T> Flow<T>.takeUntil(predicate: (T) -> Boolean): Flow<T> = transformWhile {
    emit(it)
    // Emitting before the check still delivers the matching item; returning false ends collection.
    !predicate.invoke(it)
}

fun <T> Flow<T>.throttleFirst(timeout: Long): Flow<T> {
    require(timeout > 0L) { "incorrect timeout - should be positive" }
    return flow {
        var lastEmissionTime = 0L
        collect { upstream ->
            val currentTime = SystemClock.elapsedRealtime()
            // The first item passes only once uptime reaches timeout, since lastEmissionTime
            // starts at 0.
            if (currentTime - lastEmissionTime >= timeout) {
                lastEmissionTime = currentTime
                emit(upstream)
            }
        }
    }
}
