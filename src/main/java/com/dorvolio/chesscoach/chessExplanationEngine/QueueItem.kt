/*
 * Pairs a request with its deferred; process awaits the given processing, then completes the
 * deferred with the request's result.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import kotlinx.coroutines.CompletableDeferred

internal data class QueueItem<TResult>(
    val request: ChessEngineRequest<TResult>,
    val deferredResult: CompletableDeferred<TResult>
) {
    suspend fun process(doProcessing: suspend (request: ChessEngineRequest<TResult>) -> Unit) {
        doProcessing(request)
        deferredResult.complete(request.result())
    }
}
