/*
 * Contract for background music: choosing a track, changing its volume, and pausing or resuming it
 * with app visibility.
 */
package com.dorvolio.chesscoach.music

import com.dorvolio.chesscoach.MusicFile

interface AppMusicPlayer {
    fun playMusicFile(musicFile: MusicFile?, volume: Float)
    fun adjustMusicVolume(volume: Float)
    fun appBackgrounded()
    fun appForegrounded()
}
