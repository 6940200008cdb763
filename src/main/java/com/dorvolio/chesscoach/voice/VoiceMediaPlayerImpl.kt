/*
 * Wraps one MediaPlayer for a spoken phrase and sends every action through the supplied dispatcher
 * as a launched coroutine. A shared released flag decides, for each action, whether it runs or
 * takes its fallback. After release, later actions only report completion. Every path that ends
 * playback, including one where no player was ever loaded, ends by calling onComplete.
 */
package com.dorvolio.chesscoach.voice

import android.media.MediaPlayer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoiceMediaPlayerImpl(
    private val voiceMediaPlayerCoroutineContext: ExecutorCoroutineDispatcher,
    private val onComplete: () -> Unit
): VoiceMediaPlayer {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * This is set before the player is stopped, so any action already queued behind the release
     * takes its fallback branch.
     */
    private val isMediaPlayerReleased = AtomicBoolean(false)

    private fun executeRelease() {
        isMediaPlayerReleased.set(true)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        onComplete()
    }

    /**
     * Gain drops by 0.1 per step: i = 1 gives 1 - 100/1000 = 0.9, and i = 10 gives 0.0. Ten 100 ms
     * waits make the fade about one second long.
     */
    private suspend fun fadeOut() {
        for (i in 1..FADE_OUT_STEPS) {
            val gain = 1.0F - i * (FADE_OUT_TIME_MS / FADE_OUT_STEPS) / FADE_OUT_TIME_MS
            mediaPlayer?.setVolume(gain, gain)
            delay(100)
        }
    }

    // Runs the given action on the player's own dispatcher, unless the player has already been released
    private fun playerSingleThread(
        what: suspend () -> Unit,
        ifReleasedAlready: () -> Unit
    ): Job =
        GlobalScope.launch(voiceMediaPlayerCoroutineContext) {
            if (isMediaPlayerReleased.get() == false) {
                what()
            } else {
                ifReleasedAlready()
            }
        }

    internal fun stopAndRelease() {
        playerSingleThread(
            what = { executeRelease() },
            ifReleasedAlready = { onComplete() },
        )
    }

    override fun loaded(mediaPlayer: MediaPlayer) {
        // A player that arrives after release is released here, because no field will hold it. Its
        // completion listener routes back through stopAndRelease on the dispatcher.
        playerSingleThread(
            what = {
                mediaPlayer.setOnCompletionListener { stopAndRelease() }
                this.mediaPlayer = mediaPlayer
            },
            ifReleasedAlready = { mediaPlayer.release() },
        )
    }

    override fun release() {
        stopAndRelease()
    }

    override fun start() {
        // If no player is loaded, start reports completion at once, so a waiting caller is not
        // left suspended.
        playerSingleThread(
            what = {
                mediaPlayer?.start() ?: onComplete()
            },
            ifReleasedAlready = { onComplete() }
        )
    }

    override fun stop(withFadeOut: Boolean) {
        if (withFadeOut) {
            playerSingleThread(
                what = {
                    try {
                        fadeOut()
                    } finally {
                        // The finally block releases the player and reports completion even if the
                        // fade is cancelled or throws.
                        executeRelease()
                    }
                },
                ifReleasedAlready = { onComplete() }
            )
        } else {
            stopAndRelease()
        }
    }

    companion object {
        const val FADE_OUT_STEPS = 10
        /**
         * This constant is a Float, so the gain arithmetic uses fractional division.
         */
        const val FADE_OUT_TIME_MS = 1000.0F
    }

}
