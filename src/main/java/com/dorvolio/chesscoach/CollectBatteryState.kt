/*
 * Throttles the engine's battery-state flow and hands each value to BatteryStateCollector.
 */
package com.dorvolio.chesscoach

internal suspend fun collectBatteryState(
    gameEngine: GameEngine
) = gameEngine.batteryStateObserver.batteryState
    .throttleSystemEvents()
    .collect(BatteryStateCollector(gameEngine))
