/*
 * Combines several flows into one producer: each flow is collected in its own coroutine and its
 * latest value is stored in a shared slot array under a mutex. Once all flows have emitted, each
 * new value calls transform on slots 0, 1 and 2 and sends the result.
 */
package com.dorvolio.utils.android.coroutines

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

suspend fun <R> ProducerScope<R>.combineArrayBlock3(
    flows: Array<Flow<Any>>,
    transform: suspend (Any, Any, Any) -> R
) {
    val size = flows.size
    val latest: Array<Any> = arrayOfNulls<Any>(size = size) as Array<Any>
    repeat(size) {
        latest[it] = Flows.Uninitialized
    }
    val pendingFlows = Ref.IntRef()
    pendingFlows.element = size
    val mutex = Mutex()
    flows.forEachIndexed { index, flow ->
        launch {
            flow.collect {
                mutex.withLock {
                    // A slot's first value lowers the pending count, so three flows go 3, 2, 1, 0
                    // as each emits once.
                    if (latest[index] === Flows.Uninitialized) {
                        --pendingFlows.element
                    }
                    latest[index] = it
                    // Only emit once every flow has produced at least one value.
                    if (pendingFlows.element == 0) {
                        val result = transform(latest[0], latest[1], latest[2])
                        send(result)
                    }
                }
            }
        }
    }
}
