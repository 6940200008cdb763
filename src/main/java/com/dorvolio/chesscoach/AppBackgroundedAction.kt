/*
 * Handles the app going to the background: reports any splash screen time, stops launch
 * measurements, then notifies the music player.
 */
package com.dorvolio.chesscoach

class AppBackgroundedAction(
    private val gameEngine: GameEngine,
) {
    suspend operator fun invoke() {
        gameEngine.perfTracker.getSplashScreenDuration()?.let { duration ->
            gameEngine.analytics.onBackgroundedSplashScreen(duration)
        }
        gameEngine.perfTracker.interruptAppLaunchMeasurements()

        gameEngine.appMusicPlayer.appBackgrounded()
    }
}
