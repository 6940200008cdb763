/*
 * Keeps registered delay actions so a caller waits out a delay only while its action is still
 * registered; cancelling clears them and stops running delay jobs.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GameActionsDelays {

    private val delaysMutex = Mutex()
    private val delays = mutableListOf<DelayActionWithJob>()

    suspend fun addDelay(action: CoachEngine.Action.GameAction.Delay) {
        delaysMutex.withLock {
            delays.add(DelayActionWithJob(action))
        }
    }

    suspend fun cancelPreviousDelayActions() {
        delaysMutex.withLock {
            delays.forEach { it.cancel() }
            delays.clear()
        }
    }

    suspend fun maybeDelayFor(action: CoachEngine.Action.GameAction.Delay, scope: CoroutineScope) {
        val delayJob = delaysMutex.withLock {
            // Matches by identity, so an unregistered or already cleared action yields null and no
            // wait.
            delays.firstOrNull { it.delayAction === action }?.createDelayJob(scope)
        }
        // Joined outside the lock so cancelPreviousDelayActions can still cancel this job
        // mid-wait.
        delayJob?.join()
    }

    class DelayActionWithJob(val delayAction: CoachEngine.Action.GameAction.Delay) {

        private var job: Job? = null

        fun createDelayJob(scope: CoroutineScope): Job {
            return scope.launch { delay(delayAction.duration) }
                .also { job = it }
        }

        /**
         * Does nothing before createDelayJob has run.
         */
        fun cancel() = job?.cancel()
    }
}
