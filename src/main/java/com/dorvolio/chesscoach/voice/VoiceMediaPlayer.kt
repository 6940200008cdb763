/*
 * Controls a loaded MediaPlayer: start it, stop it with or without a fade, and release it.
 */
package com.dorvolio.chesscoach.voice

import android.media.MediaPlayer

interface VoiceMediaPlayer {
    fun loaded(mediaPlayer: MediaPlayer)
    fun stop(fadeOut: Boolean)
    fun start()
    fun release()
}
