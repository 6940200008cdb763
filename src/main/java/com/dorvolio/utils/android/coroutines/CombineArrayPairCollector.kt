/*
 * Stores each value from one source flow in its slot of a latest-values array shared with other
 * collectors, holding the shared mutex so slot writes, counter updates and sends never interleave.
 */
package com.dorvolio.utils.android.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CombineArrayPairCollector<T>(
    private val mutex: Mutex,
    private val latest: Array<Any?>,
    private val index: Int,
    private val pendingFlows: Ref.IntRef,
    private val channelFlow: ProducerScope<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T): Unit =
        mutex.withLock {
            if (latest[index] === Flows.Uninitialized)
                // Only a slot's first value decrements; e.g. a counter of 2 reaches 0 once both
                // slots fill.
                pendingFlows.element--
            latest[index] = value
            // Emit only once every source flow has produced a value
            if (pendingFlows.element == 0)
                channelFlow.send(latest[0] to latest[1])
        }
}
