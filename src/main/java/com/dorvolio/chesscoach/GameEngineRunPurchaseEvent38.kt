/*
 * Passes every purchases-manager event straight to the engine's onPurchaseEvent handler, keeping
 * no state.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent

private class GameEngineRunPurchaseEvent38(private val engine: GameEngine) : (PurchasesManagerEvent) -> Unit {
    override fun invoke(event: PurchasesManagerEvent) {
        engine.onPurchaseEvent(event)
    }
}
