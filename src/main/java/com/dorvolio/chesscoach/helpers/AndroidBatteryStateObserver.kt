/*
 * Maps each battery-changed broadcast to a BatteryState whose level is scaled to percent. The
 * getter builds a new flow on every access.
 */
package com.dorvolio.chesscoach.helpers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.dorvolio.chesscoach.androidBroadcastsFlow
import kotlinx.coroutines.flow.Flow

/**
 * ACTION_BATTERY_CHANGED is sticky, so a new collector gets the current state at once.
 */
class AndroidBatteryStateObserver(private val context: Context) : BatteryStateObserver {

    override val batteryState: Flow<BatteryState>
        get() = androidBroadcastsFlow(context, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) { _, intent ->
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            // Scale defaults to 100 so a level already in percent is kept as it is. For example,
            // level 45 of scale 50 gives 45 * 100 / 50 = 90, and a missing level gives -1.
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
            // A full battery counts as charging, the same as one that is charging.
            trySend(
                BatteryState(
                    level = level * 100 / scale,
                    charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL,
                )
            )
        }
}
