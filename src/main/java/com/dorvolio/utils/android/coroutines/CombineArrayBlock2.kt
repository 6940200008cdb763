/*
 * Starts one coroutine per input flow in this producer scope; each collects through a
 * CombineArrayPairCollector sharing one mutex, one latest-value array and one pending counter.
 */
package com.dorvolio.utils.android.coroutines

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

suspend fun ProducerScope<Any?>.combineArrayBlock2(
    flows: Array<Flow<Any>>
) {
    val size = flows.size
    val latest: Array<Any?> = arrayOfNulls<Any>(size)
    repeat(size) {
        // Every slot holds the Flows.Uninitialized sentinel until its flow emits.
        latest[it] = Flows.Uninitialized
    }
    val pendingFlows = Ref.IntRef()
    pendingFlows.element = size
    val mutex = Mutex()
    flows.forEachIndexed { index, flow ->
        launch {
            flow.collect(CombineArrayPairCollector(mutex, latest, index, pendingFlows, this@combineArrayBlock2))
        }
    }
}
