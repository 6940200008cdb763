/*
 * Bridges a Deferred to an RxJava Maybe, which awaits the Deferred on the given context and emits
 * its value.
 */
package com.dorvolio.utils.android.coroutines

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asFlowable
import kotlin.coroutines.CoroutineContext

inline fun <T : Any> Deferred<T>.toMaybe(context: CoroutineContext) =
    flow { emit(await()) }.asFlowable(context).firstElement()
