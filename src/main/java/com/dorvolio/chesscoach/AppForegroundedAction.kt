/*
 * Notifies the app music player that the app returned to the foreground.
 */
package com.dorvolio.chesscoach

class AppForegroundedAction(
    private val gameEngine: GameEngine,
) {
    operator fun invoke() {
        gameEngine.appMusicPlayer.appForegrounded()
    }
}
