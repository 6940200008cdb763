package com.dorvolio.utils.android.coroutines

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
    ): Flow<R> = combineArray(flow1, flow2, flow3, flow4) { latestValues ->
        @Suppress("UNCHECKED_CAST")
        transform(latestValues[0] as T1, latestValues[1] as T2, latestValues[2] as T3, latestValues[3] as T4)
    }

    /**
     * Placeholder for a flow that has not emitted a value yet
     */
    object Uninitialized

    /**
     * [combine] can only be used for flows with a max of 5 parameters
     * If more parameters are needed, [combineArray] can be used
     *
     * E.g.
     * ```kotlin
     * fun combined(): Flow<List<String>> {
     *      return combineArray(
     *          flowOne,
     *          flowTwo,
     *          flowThree,
     *          flowFour,
     *          flowFive,
     *          flowSix) { values ->
     *          values.toList()
     *      }
     *  }
     * ```
     */
    inline fun <reified T, R> combineArray(vararg flows: Flow<T>, crossinline transform: suspend (Array<T>) -> R): Flow<R> {
        return channelFlow {
            // A sentinel, not null, marks empty slots, so a flow that emits null still counts as
            // having emitted.
            val latest = Array<Any?>(flows.size) { Uninitialized }
            var pendingFlows = flows.size
            val mutex = Mutex()
            flows.forEachIndexed { index, flow ->
                launch {
                    flow.collect { value ->
                        /*
                         * 1. Emissions within the same flow are sequential, and two (or more)
                         *    emissions in different flows would not preserve their order anyway,
                         *    so having these emission to operate under the pending count is
                         *    sufficient. If we would happen to send the first emission from flow A
                         *    after all other flows already emitted then it's fine, the order
                         *    would not stay intact anyway.
                         * 2. Even if our collector in this flow suspends the other cannot do the
                         *    same unless it would enter the mutex region. This means that the pending
                         *    count does provide a correct view of how many emissions have happened
                         *    already.
                         */
                        mutex.withLock {
                            // Only a flow's first value lowers the pending count. With flows A, B
                            // and C, nothing is sent until all three have emitted once. After
                            // that, every value from any flow sends again.
                            val hasPendingFlows = (if (latest[index] === Uninitialized) --pendingFlows else pendingFlows) != 0
                            latest[index] = value
                            if (hasPendingFlows.not()) {
                                // Copies the slots into a new array, so transform never sees later
                                // writes to latest.
                                val array = latest.map { it as T }.toTypedArray()
                                send(transform(array))
                            }
                        }
                    }
                }
            }
        }
    }

    fun <K, V> combineMap(flows: Map<K, Flow<V>>): Flow<Map<K, V>> {
        return channelFlow {
            val latest = mutableMapOf<K, V>()
            val mutex = Mutex()
            flows.entries.forEach { (k, flow) ->
                launch {
                    flow.collect { v: V ->
                        mutex.withLock {
                            latest[k] = v
                            // Sends only once every key has at least one value. An empty map
                            // launches nothing and never emits.
                            if (latest.keys == flows.keys) {
                                send(latest.toMap())
                            }
                        }
                    }
                }
            }
        }
    }
}
