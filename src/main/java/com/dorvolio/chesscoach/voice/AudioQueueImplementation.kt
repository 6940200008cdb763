/*
 * Plays voice phrases one at a time on a single-threaded coroutine that starts at construction.
 * add appends to a SafeArray and releases one semaphore permit for each phrase; process waits for
 * a permit, takes the head phrase under phraseLock, plays it until done, then waits again.
 * forceInterruptAndClearQueue holds the same lock, so it never runs between taking a phrase and
 * publishing it as currentPhrase. It drains the queue, notifying each removed phrase, then stops
 * the one playing.
 */
package com.dorvolio.chesscoach.voice

import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.chessExplanationEngine.CoroutineContextFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AudioQueueImplementation(
    gameScreenMode: GameScreenMode,
    scope: CoroutineScope,
    coroutineContextFactory: CoroutineContextFactory,
) : AudioQueue {

    private var queue: SafeArray<VoicePhrase> = SafeArray()

    // Starts with no free permits: each appended phrase releases one
    private val queueSemaphore: Semaphore = Semaphore(
        permits = Int.MAX_VALUE,
        acquiredPermits = Int.MAX_VALUE
    )

    @Volatile
    private var currentPhrase: VoicePhrase? = null

    private val phraseLock = ReentrantLock()

    private var job: Job?

    init {
        job = scope.launch(
            coroutineContextFactory.newSingleThreadedContext(scope, "audio_queue_" + gameScreenMode.name)
        ) {
            process()
        }
    }

    private suspend fun process() {
        queueSemaphore.acquire()
        while (true) {
            phraseLock.withLock {
                // After a clear, leftover permits still wake the loop, so this can return null,
                // and the safe call below then skips playback.
                currentPhrase = queue.getAndRemoveFirstIfExists()
            }
            currentPhrase?.maybePlayAndWaitUntilPlayed()
            // Reset after playback so a later interrupt does not stop a phrase that has already
            // finished.
            currentPhrase = null
            queueSemaphore.acquire()
        }
    }

    override suspend fun add(phrase: VoicePhrase) {
        queue.append(phrase) {
            queueSemaphore.release()
        }
    }

    override fun forceInterruptAndClearQueue(stop: Boolean) {
        phraseLock.withLock {
            queue.clear {
                it.willRemoveFromQueue()
            }
            currentPhrase?.stop(stop)
        }
    }
}
