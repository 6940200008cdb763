/*
 * Relays each purchases-manager event unchanged to the engine's onPurchaseEvent, holding only the
 * engine reference.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent

private class GameEngineRunPurchaseEvent39(private val engine: GameEngine) : (PurchasesManagerEvent) -> Unit {
    override fun invoke(event: PurchasesManagerEvent) {
        engine.onPurchaseEvent(event)
    }
}
