/*
 * Supplies named coroutine contexts, each created lazily on first access and open so a subclass
 * can swap them.
 */
package com.dorvolio.internal.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.newSingleThreadContext

open class CoroutineContextProvider {
    open val Compute: CoroutineContext by lazy { Dispatchers.Default }
    open val IO: CoroutineContext by lazy { Dispatchers.IO }
    open val Main: CoroutineContext by lazy { Dispatchers.Main }
    /**
     * All work dispatched here runs in order on one dedicated thread.
     */
    open val ChessBoardUiEvents: CoroutineContext by lazy { newSingleThreadContext("ChessBoardUiEvents") }

    companion object {
        /**
         * Already complete, so awaiting or joining it returns at once; JobCompleted is the same
         * object typed as a Job.
         */
        val DeferredCompleted: Deferred<Unit> = CompletableDeferred(Unit)
        val JobCompleted: Job = DeferredCompleted
    }
}
