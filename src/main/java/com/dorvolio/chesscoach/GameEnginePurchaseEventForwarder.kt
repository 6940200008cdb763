/*
 * Hands each purchases manager event unchanged to the game engine's purchase event handler.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent

class GameEnginePurchaseEventForwarder(
    private val engine: GameEngine,
) {
    operator fun invoke(event: PurchasesManagerEvent) {
        engine.onPurchaseEvent(event)
    }
}
