/*
 * Reports each network status to the coach engine as a global event. When the status is true, it
 * first asks the engine to maybe fetch a purchases offer.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Event.JsGlobalEvent
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateCollector(private val gameEngine: GameEngine) : FlowCollector<Boolean> {
    /**
     * also passes the value through unchanged, so the event is sent after any fetch call.
     */
    override suspend fun emit(value: Boolean) = value.also {
        if (it) {
            gameEngine.maybeFetchPurchasesOffer()
        }
    }.let { gameEngine.coachEngine.onGlobalEvent(JsGlobalEvent.NetworkStatus(it)) }
}
