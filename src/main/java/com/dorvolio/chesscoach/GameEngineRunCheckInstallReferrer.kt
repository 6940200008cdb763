/*
 * Suspends while the referrer component checks the install referrer.
 */
package com.dorvolio.chesscoach

internal suspend fun GameEngine.runCheckInstallReferrer() {
	referrer.checkInstallReferrer()
}
