/*
 * Plays one speech clip through an Android MediaPlayer, running every player operation as a
 * coroutine launched on the supplied dispatcher. loaded hands over a prepared player, and start
 * sets the per-opponent volume, starts playback and then suspends on a semaphore that has no free
 * permits. interrupt, stopAndRelease and natural completion each add a permit and queue a release
 * job. That job sets a shared flag, so jobs launched afterwards take their ifReleasedAlready path
 * instead.
 */
package com.dorvolio.chesscoach.speech

import android.media.MediaPlayer
import com.dorvolio.chesscoach.Challenger
import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.Opponent
import com.dorvolio.chesscoach.OpponentChallenger
import com.dorvolio.chesscoach.OpponentCoach
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * onComplete is called on the coroutine thread.
 */
class SpeechMediaPlayerImpl(
        private val speechMediaPlayerCoroutineContext: ExecutorCoroutineDispatcher,
        private val onComplete: () -> Unit,
        private val opponent: Opponent,
) : SpeechMediaPlayer {
    /**
     * Set by loaded and cleared by executeRelease, both inside jobs launched through
     * playerSingleThread.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Once true it stays true, and every later job is routed to its ifReleasedAlready branch.
     */
    private var isMediaPlayerReleased: AtomicBoolean = AtomicBoolean(false)
    /**
     * All MAX_VALUE permits start out acquired, so acquire in start suspends until some release
     * call frees one.
     */
    private val mediaPlayerSemaphore: Semaphore = Semaphore(Integer.MAX_VALUE, Integer.MAX_VALUE)

    private fun executeRelease() {
        // The flag is set before the player is touched, so any job launched after this point skips
        // its work.
        isMediaPlayerReleased.set(true)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        onComplete()
    }

    private fun fadeOut() {
        // fade out over one second
        val start = FADE_OUT_TIME_MS
        for (i in 1..FADE_OUT_STEPS) {
            // With start 1000 and 10 steps, the level goes 0.9, 0.8 and so on down to 0.0 at i =
            // 10, whatever volume start set.
            val level = (start - 100.0f * i) / start

            mediaPlayer?.setVolume(level, level)

            // Blocks the dispatcher thread for about one second over the ten steps.
            Thread.sleep(100)
        }
    }


    private fun playerSingleThread(
            what: suspend () -> Unit,
            ifReleasedAlready: () -> Unit
    ): Job {
        return GlobalScope.launch(context = speechMediaPlayerCoroutineContext) {
            if (isMediaPlayerReleased.get().not()) {
                what()
            }
            else {
                ifReleasedAlready()
            }
        }
    }

    internal fun stopAndRelease() {
        // Frees a permit before queueing the release, which lets a start job suspended in acquire
        // finish.
        mediaPlayerSemaphore.release()
        playerSingleThread(what = ::executeRelease) {}
    }

    private fun volumeForCurrentOpponent(): Float {
        return when (val currentOpponent = opponent) {
            is OpponentChallenger -> when (currentOpponent.challenger) {
                Challenger.ISA -> 1.0f
                Challenger.JULIO -> 1.0f
                Challenger.DIMITRY -> 1.0f
                // MICHELE gets twice the gain passed to setVolume, and every other voice gets 1.0.
                Challenger.MICHELE -> 2.0f
            }
            is OpponentCoach -> when (currentOpponent.coach) {
                Coach.WHITE_MALE -> 1.0f
                Coach.BLACK_FEMALE -> 1.0f
                Coach.BLACK_MALE -> 1.0f
                Coach.ASIAN -> 1.0f
            }
        }
    }

    override fun interrupt(wantFadeOut: Boolean) {
        mediaPlayerSemaphore.release()
        if (wantFadeOut) {
            playerSingleThread(what = {
                try {
                    fadeOut()
                }
                finally {
                    // Runs even if fadeOut throws, so the player is still released and onComplete
                    // still fires.
                    executeRelease()
                }
            }) {}
        }
        else {
            stopAndRelease()
        }
    }

    override fun loaded(mediaPlayer: MediaPlayer) {
        playerSingleThread(
                what = {
                    mediaPlayer.setOnCompletionListener { stopAndRelease() }
                    this.mediaPlayer = mediaPlayer
                },
                ifReleasedAlready = { mediaPlayer.release() })
    }

    override fun start() {
        playerSingleThread(what = {
            mediaPlayer?.apply {
                setVolume(volumeForCurrentOpponent(), volumeForCurrentOpponent())
                this.start()
                // acquire is a suspending call, so the dispatcher thread stays free for the
                // release job that resumes it.
                mediaPlayerSemaphore.acquire()
            } ?: run {
                // With no stored player there is nothing to play, so completion is reported at
                // once.
                onComplete()
            }
        }) {}
    }

    companion object {
        const val FADE_OUT_TIME_MS = 1000.0f
        const val FADE_OUT_STEPS = 10
    }
}
