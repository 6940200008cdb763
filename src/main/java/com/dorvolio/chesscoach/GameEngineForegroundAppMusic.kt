/*
 * Tells the app music player that the app came to the foreground.
 */
package com.dorvolio.chesscoach

internal suspend fun GameEngine.foregroundAppMusic() {
	appMusicPlayer.appForegrounded()
}
