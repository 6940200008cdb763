/*
 * Collector that records one flow's values in a shared slot array and, once every flow has
 * emitted, sends the first three slots as a Triple through the producer scope.
 */
package com.dorvolio.utils.android.coroutines

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

class CombineArrayCollector4<T>(
    private val mutex: Mutex,
    private val latest: Array<Any>,
    private val index: Int,
    private val pendingFlows: Ref.IntRef,
    private val scope: ProducerScope<Triple<Any, Any, Any>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        mutex.withLock {
            if (latest[index] === Flows.Uninitialized) {
                --pendingFlows.element
            }
            latest[index] = value as Any
            // Only emit once every flow has produced at least one value.
            if (pendingFlows.element == 0) {
                // Sending inside withLock means a suspended send also holds back the other
                // collectors.
                scope.send(Triple(latest[0], latest[1], latest[2]))
            }
        }
    }
}
