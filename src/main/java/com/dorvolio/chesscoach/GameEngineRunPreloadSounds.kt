package com.dorvolio.chesscoach

private fun GameEngine.runPreloadSounds() {
    // Plain function, so sounds can be preloaded without a coroutine.
    soundPlayer.preloadSoundEffects()
}
