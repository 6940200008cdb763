/*
 * Asks the game engine's referrer to check the install referrer, suspending until it is done.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope

class InstallReferrerAction(
    private val gameEngine: GameEngine,
) {
    suspend operator fun CoroutineScope.invoke() {
        gameEngine.referrer.checkInstallReferrer()
    }
}
