/*
 * Keeps engine requests in arrival order and hands them one at a time to a consumer. A semaphore
 * counts wake-ups: enqueue and start release a permit, and finalize releases one with no item.
 * processNextItem suspends for a permit, then handles and removes the head item while holding the
 * mutex, so enqueue waits meanwhile.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock

internal class ChessEngineQueue {
    private val mutex = Mutex()
    private val pendingRequests = mutableListOf<QueueItem<*>>()
    /**
     * Starts with zero free permits, so processNextItem suspends until some release.
     */
    private val semaphore = Semaphore(Int.MAX_VALUE, Int.MAX_VALUE)

    suspend fun <TResult> enqueue(request: ChessEngineRequest<TResult>): CompletableDeferred<TResult>{
        val result = CompletableDeferred<TResult>()
        mutex.withLock {
            pendingRequests += QueueItem(request, result)
        }
        semaphore.release()
        return result
    }

    fun finalize() {
        semaphore.release()
    }

    suspend fun processNextItem(block: suspend (ChessEngineRequest<*>) -> Unit) {
        semaphore.acquire()
        mutex.withLock {
            pendingRequests.firstOrNull()
                ?.also { queueItem ->
                    queueItem.process(block)
                    pendingRequests.remove(queueItem)
                }
        }
    }

    suspend fun start() {
        mutex.withLock {
            if (pendingRequests.isNotEmpty()) {
                semaphore.release()
            }
        }
    }
}
