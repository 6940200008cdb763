/*
 * Acts as an overridable source of coroutine contexts: the standard dispatchers, plus named
 * single-thread contexts that are created lazily on first access. Per-scope compute contexts get a
 * fresh thread that is closed when that scope's job completes.
 */
package com.dorvolio.utils.android.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.newSingleThreadContext
import kotlin.coroutines.CoroutineContext

open class CoroutineContextProvider {

    companion object {
        /**
         * This Deferred is already complete, so awaiting or joining it returns at once.
         * JobCompleted is the same object typed as a Job.
         */
        val DeferredCompleted: Deferred<Unit> = CompletableDeferred<Unit>().apply { complete(Unit) }
        val JobCompleted: Job = DeferredCompleted
    }

    /**
     * Numbers the compute thread names. The first call gives "ChessBoardCompute 0", the next gives
     * "ChessBoardCompute 1".
     */
    private var computeContextIdx = 0

    open val Main: CoroutineContext by lazy { Dispatchers.Main }
    open val IO: CoroutineContext by lazy { Dispatchers.IO }

    open val Compute: CoroutineContext by lazy { Dispatchers.Default }

    open val ChessBoardUiEvents: CoroutineContext by lazy { newSingleThreadContext("ChessBoardUiEvents") }

    open val platformThreadContext by lazy { newSingleThreadContext("PlatformThread") }
    open val sseThreadContext by lazy { newSingleThreadContext("SseHelperThread") }
    open val clientMetricsContext by lazy { newSingleThreadContext("ClientMetricsThread") }
    open val playDisconnectStatsContext by lazy { newSingleThreadContext("PlayDisconnectStats") }

    open fun chessBoardComputeContext(scope: CoroutineScope) =
        singleThreadedContext(scope, "ChessBoardCompute " + computeContextIdx++)

    // The thread is released once the scope's job completes
    open fun singleThreadedContext(scope: CoroutineScope, threadName: String) =
        newSingleThreadContext(threadName).apply {
            // The job lookup throws if the scope has no Job. close() frees the thread after the
            // scope finishes or is cancelled.
            scope.coroutineContext.job.invokeOnCompletion {
                close()
            }
        }
}
