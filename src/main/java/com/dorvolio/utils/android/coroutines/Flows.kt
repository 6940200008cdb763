package com.dorvolio.utils.android.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object Flows {

    inline fun <T1, T2, T3, T4, R> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        crossinline transform: suspend (first: T1, second: T2, third: T3, fourth: T4) -> R,
    ): Flow<R> = combineArray(arrayOf(flow1, flow2, flow3, flow4)) { latestValues ->
        @Suppress("UNCHECKED_CAST")
        transform(latestValues[0] as T1, latestValues[1] as T2, latestValues[2] as T3, latestValues[3] as T4)
    }

    /**
     * Emits nothing until every flow has emitted once; with an empty array it never emits.
     */
    inline fun <R> combineArray(
        flows: Array<out Flow<*>>,
        crossinline transform: suspend (latestValues: Array<Any?>) -> R,
    ): Flow<R> = channelFlow {
        val size = flows.size
        // A sentinel rather than null, so a flow that emits null still counts as having emitted.
        val latestValues = Array<Any?>(size) { Uninitialized }
        val remainingFlows = Ref.IntRef()
        remainingFlows.element = flows.size
        val mutex = Mutex()
        flows.forEachIndexed { index, flow ->
            launch {
                flow.collect { value ->
                    mutex.withLock {
                        // The first value of a flow means one flow less to wait for
                        if (latestValues[index] === Uninitialized) {
                            remainingFlows.element--
                        }
                        latestValues[index] = value

                        if (remainingFlows.element == 0) {
                            // Runs under the lock, so transform sees the shared array without
                            // another collector changing it, and sends stay in order.
                            send(transform(latestValues))
                        }
                    }
                }
            }
        }
    }

    object Uninitialized

}
