/*
 * Starts three sibling coroutines in the given foreground scope: a time ticker, a battery-state
 * collector and a network-state collector, all reporting to the coach engine.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ForegroundLauncher(
    private val gameEngine: GameEngine
) : (CoroutineScope) -> Job {
    override fun invoke(foregroundScope: CoroutineScope): Job {
        foregroundScope.launch { tickTimeWhileActive(gameEngine) }
        foregroundScope.launch { collectBatteryState(gameEngine) }
        // Only the network job is returned, so cancelling it alone leaves the other two running;
        // cancelling the scope stops all three.
        return foregroundScope.launch { collectNetworkState(gameEngine) }
    }
}
