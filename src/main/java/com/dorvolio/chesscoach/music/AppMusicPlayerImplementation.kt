/*
 * Plays looping music through one MediaPlayer. The player is recreated when a different track is
 * requested and reused for the same track. playMusicFile records whether music is wanted, and
 * appForegrounded resumes only when it is.
 */
package com.dorvolio.chesscoach.music

import android.content.Context
import android.media.MediaPlayer
import com.dorvolio.chesscoach.MusicFile

class AppMusicPlayerImplementation(private val context: Context) : AppMusicPlayer {

    private var mediaPlayer: MediaPlayer? = null
    private var lastMusicFilePlayed: MusicFile? = null
    private var shouldPlayOnAppForegrounded = false

    private fun play(musicFile: MusicFile, volume: Float) {
        // Overwrites the field without releasing the old player, so stopAndRelease must run first,
        // as it does in playMusicFile.
        mediaPlayer = MediaPlayer.create(context, musicFile.resourceId)
        mediaPlayer?.isLooping = true
        mediaPlayer?.setVolume(volume, volume)
        mediaPlayer?.start()
    }

    private fun stopAndRelease() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun adjustMusicVolume(volume: Float) {
        mediaPlayer?.setVolume(volume, volume)
    }

    override fun appBackgrounded() {
        mediaPlayer?.pause()
    }

    override fun appForegrounded() {
        // False after playMusicFile(null), so paused music stays paused when the app returns.
        if (shouldPlayOnAppForegrounded) {
            mediaPlayer?.start()
        }
    }

    override fun playMusicFile(musicFile: MusicFile?, volume: Float) {
        shouldPlayOnAppForegrounded = musicFile != null
        // Pausing keeps lastMusicFilePlayed, so asking for the same file later resumes it instead
        // of restarting it.
        if (musicFile == null) {
            mediaPlayer?.pause()
        } else if (musicFile == MusicFile.PORCHSIDE || musicFile == MusicFile.BUGHOUSE) {
            if (musicFile != lastMusicFilePlayed) {
                stopAndRelease()
                play(musicFile, volume)
                lastMusicFilePlayed = musicFile
            } else {
                mediaPlayer?.start()
                mediaPlayer?.setVolume(volume, volume)
            }
        }
    }
}
