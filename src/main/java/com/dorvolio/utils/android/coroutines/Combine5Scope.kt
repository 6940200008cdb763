/*
 * Combines five flows into one stream: invoke launches a collector per flow in the producer scope,
 * and each writes its newest value into a shared slot array guarded by a mutex. Once no slot holds
 * the sentinel, every emission from any flow passes all five slots to transform and sends the
 * result.
 */
package com.dorvolio.utils.android.coroutines

import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Collects five flows concurrently and sends the transformed latest values
 * once every flow has emitted at least once.
 */
private class Combine5Scope<T1, T2, T3, T4, T5>(
    private val flows: Array<Flow<Any?>>,
    private val transform: suspend (T1, T2, T3, T4, T5) -> Any?
) {

    /**
     * Returns once the collectors are launched; collecting and sending go on in child coroutines
     * of channelScope.
     */
    suspend operator fun invoke(channelScope: ProducerScope<Any?>) {
        // Slots start as Uninitialized until their flow emits
        val latest = Array<Any?>(flows.size) { Flows.Uninitialized }
        val mutex = Mutex()

        // Number of flows that have not emitted yet
        val pendingFlows = IntRef().apply { element = flows.size }
        flows.forEachIndexed { index, flow ->
            channelScope.launch {
                flow.collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        mutex.lock()
                        try {
                            // The identity check lets null count as a value, and only a slot's
                            // first write decrements, so a flow that re-emits lowers the count
                            // once.
                            if (latest[index] === Flows.Uninitialized) pendingFlows.element--

                            latest[index] = value

                            if (pendingFlows.element == 0) {
                                val result = transform(
                                    latest[0] as T1,
                                    latest[1] as T2,
                                    latest[2] as T3,
                                    latest[3] as T4,
                                    latest[4] as T5
                                )
                                // Sending while the lock is held makes a full channel suspend
                                // every other collector until there is room.
                                channelScope.send(result)
                            }
                        } finally {
                            mutex.unlock()
                        }
                    }
                })
            }
        }
    }
}
