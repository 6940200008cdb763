/*
 * Wraps a bound reference to GameEngine.onPurchaseEvent as a one-argument function object, so each
 * purchase manager event passed to it reaches the engine held as receiver.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent

private class GameEngineRun2_8_53 (
    receiver: Any?
): kotlin.jvm.internal.FunctionReferenceImpl(1, receiver, GameEngine::class.java, "onPurchaseEvent", "onPurchaseEvent(Lcom/dorvolio/chesscoach/purchases/PurchasesManagerEvent;)V", 0), (PurchasesManagerEvent) -> Any? {
    /**
     * The receiver must be a GameEngine, or this cast throws.
     */
    override fun invoke(purchasesManagerEvent: PurchasesManagerEvent) {
        (receiver as GameEngine).onPurchaseEvent(purchasesManagerEvent)
    }
}
