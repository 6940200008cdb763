/*
 * Forwards each battery reading to the coach engine as a global battery-status event;
 * collectBatteryState uses it as the collector for the battery flow.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent
import com.dorvolio.chesscoach.helpers.BatteryState
import kotlinx.coroutines.flow.FlowCollector

internal class BatteryStateCollector(private val gameEngine: GameEngine) : FlowCollector<BatteryState> {
    override suspend fun emit(value: BatteryState) {
        // Destructures the reading into its level and charging flag.
        val (level, charging) = value
        gameEngine.coachEngine.onGlobalEvent(JsGlobalEvent.BatteryStatus(level, charging))
    }
}
