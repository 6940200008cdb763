package com.dorvolio.chesscoach.helpers

import kotlinx.coroutines.flow.Flow

data class BatteryState(
    val level: Int,
    val charging: Boolean,
)

/**
 * The battery's level in percent and whether it charges, for as long as it is collected.
 */
interface BatteryStateObserver {
    val batteryState: Flow<BatteryState>
}
