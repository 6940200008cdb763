package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent

/**
 * Listener function that relays every purchases manager event directly to the game engine's
 * purchase handler.
 */
internal class PurchasesEventHandler39(
    private val engine: GameEngine,
) : (PurchasesManagerEvent) -> Unit {

    override fun invoke(event: PurchasesManagerEvent) {
        engine.onPurchaseEvent(event)
    }
}
