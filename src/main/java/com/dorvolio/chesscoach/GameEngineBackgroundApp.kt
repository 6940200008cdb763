/*
 * Reports any recorded splash-screen duration to analytics, stops launch timing, then notifies the
 * music player.
 */
package com.dorvolio.chesscoach

internal suspend fun GameEngine.backgroundApp() {
	perfTracker.getSplashScreenDuration()
		?.let { analytics.onBackgroundedSplashScreen(it) }
	perfTracker.interruptAppLaunchMeasurements()
	appMusicPlayer.appBackgrounded()
}
