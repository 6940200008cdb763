/*
 * Uses the same combine pattern over seven typed values: one collector coroutine per flow writes
 * into a shared latest array under a mutex, and once every slot is filled each emission sends
 * transform of slots 0–6 to the producer scope.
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

class FlowsCombineInlinedCombineArray8<T1, T2, T3, T4, T5, T6, T7, R>
    ( private val flows: Array<out Flow<*>>
    , private val transform: suspend (T1, T2, T3, T4, T5, T6, T7) -> R) : suspend (ProducerScope<R>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<R>) {

        val latest = arrayOfNulls<Any?>(flows.size)
        Arrays.fill(latest, Flows.Uninitialized)
        val pending = Ref.IntRef().apply { element = flows.size }
        val mutex = Mutex()
        flows.forEachIndexed { i, flow ->
            scope.launch {
                flow.collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        // The mutex makes the concurrent collectors take turns, so the pending
                        // count and latest array always change together and transform sees a
                        // consistent set of values.
                        mutex.withLock {
                            if (latest[i] === Flows.Uninitialized) {
                                pending.element--
                            }
                            latest[i] = value
                            if (pending.element == 0) {
                                // send runs inside the lock, so while the channel is full every
                                // other collector waits at withLock until it has room.
                                scope.send(transform(latest[0] as T1, latest[1] as T2, latest[2] as T3, latest[3] as T4, latest[4] as T5, latest[5] as T6, latest[6] as T7))
                            }
                        }
                    }
                })
            }
        }
    }

}
