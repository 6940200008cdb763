package com.dorvolio.utils.android.coroutines

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FlowsCombineArrayCollector<T>(
    private val mutex: Mutex,
    private val latest: Array<Any?>,
    private val index: Int,
    private val pending: Ref.IntRef,
    private val scope: ProducerScope<T>,
    private val transform: suspend (Array<Any?>) -> T
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        mutex.withLock {
            // Only the first value per index lowers pending; later ones just replace the slot.
            if (latest[index] === Flows.Uninitialized) pending.element--
            latest[index] = value
            if (pending.element == 0) { // Received at least one from each flow
                // transform receives a copy, since later emits overwrite the shared latest array.
                val result = transform(latest.copyOf())
                scope.send(result)
            }
        }
    }
}
