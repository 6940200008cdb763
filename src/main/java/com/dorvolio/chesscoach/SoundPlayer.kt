/*
 * Plays a SoundEffect; preloadSoundEffects lets implementations load the sounds ahead.
 */
package com.dorvolio.chesscoach

interface SoundPlayer {
    fun preloadSoundEffects()
    fun play(soundEffect: SoundEffect)
}
