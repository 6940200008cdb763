/*
 * Has the sound player preload its sound effects.
 */
package com.dorvolio.chesscoach

internal fun GameEngine.runPreloadSounds() {
    soundPlayer.preloadSoundEffects()
}
