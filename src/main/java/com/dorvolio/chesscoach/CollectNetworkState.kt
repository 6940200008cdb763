/*
 * Throttles the engine's network-state flow and hands each value to NetworkStateCollector.
 */
package com.dorvolio.chesscoach

internal suspend fun collectNetworkState(
    gameEngine: GameEngine
) = gameEngine.networkStateObserver.networkState
    .throttleSystemEvents()
    .collect(NetworkStateCollector(gameEngine))
