package com.dorvolio.chesscoach.speech

import android.media.MediaPlayer

/**
 * Due to waiting for media player to complete loading, we use this to
 * callback to say we've loaded
 */
interface SpeechMediaPlayer {

    /**
     * Called once the MediaPlayer has finished loading and can be played.
     */
    fun loaded(mediaPlayer: MediaPlayer)
    fun start()
    fun interrupt(wantFadeOut: Boolean)
}
