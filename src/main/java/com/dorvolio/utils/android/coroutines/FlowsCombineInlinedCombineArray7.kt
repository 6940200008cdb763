/*
 * Combines several flows into one producer: each flow is collected in its own coroutine launched
 * in the given scope, which stores its values by position in a shared latest-values array under
 * one mutex. After every flow has emitted once, each emission sends transform of the first six
 * values, cast to T1–T6.
 */
package com.dorvolio.utils.android.coroutines

import java.util.Arrays
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FlowsCombineInlinedCombineArray7<T1, T2, T3, T4, T5, T6, R>(
    private val flows: Array<out Flow<Any?>>,
    private val transform: suspend (T1, T2, T3, T4, T5, T6) -> R
) : suspend (ProducerScope<R>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<R>) {
        val latest = arrayOfNulls<Any?>(flows.size)
        // Empty slots hold the Uninitialized marker rather than null, so a flow that emits null
        // still counts as having emitted.
        Arrays.fill(latest, Flows.Uninitialized)
        val pending = Ref.IntRef().apply { element = flows.size }
        val mutex = Mutex()
        flows.forEachIndexed { i, flow ->
            scope.launch {
                flow.collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        mutex.withLock {
                            // Only a slot's first value lowers pending, so with 3 flows it goes 3,
                            // 2, 1, 0 and later emits leave it at 0.
                            if (latest[i] === Flows.Uninitialized) {
                                pending.element--
                            }
                            latest[i] = value
                            // Received at least one from each flow
                            if (pending.element == 0) {
                                scope.send(transform(latest[0] as T1, latest[1] as T2, latest[2] as T3, latest[3] as T4, latest[4] as T5, latest[5] as T6))
                            }
                        }
                    }
                })
            }
        }
    }
}
