/*
 * Turns broadcasts that match a filter into a cold Flow. Each collection registers its own
 * receiver, maps every received Intent through block, and sends the result downstream.
 */
package com.dorvolio.utils.android.coroutines

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow

fun <T> Context.broadcastFlow(intentFilter: IntentFilter, block: (Intent) -> T) = callbackFlow {
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            block(intent).let { result ->
                // Falls back to a blocking send when the channel cannot take the value right away
                trySendBlocking(result)
            }
        }
    }
    registerReceiver(receiver, intentFilter)
    // callbackFlow needs this suspension. It keeps the receiver registered until the collector
    // cancels, then unregisters it.
    awaitClose { unregisterReceiver(receiver) }
}

/**
 * Emits Unit for each matching broadcast.
 */
fun Context.broadcastFlow(intentFilter: IntentFilter) = broadcastFlow(intentFilter) {}
