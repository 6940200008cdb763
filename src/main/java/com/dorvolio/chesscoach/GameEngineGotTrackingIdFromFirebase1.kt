/*
 * Wraps a GameEngine as a one-argument function that hands each PurchasesManagerEvent to its
 * onPurchaseEvent.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class GameEngineGotTrackingIdFromFirebase1(receiver: Any?) : FunctionReferenceImpl(1, receiver, GameEngine::class.java, "onPurchaseEvent", "onPurchaseEvent(Lcom/dorvolio/chesscoach/purchases/PurchasesManagerEvent;)V", 0), (PurchasesManagerEvent) -> Any? {
    /**
     * The receiver is cast on each call, so a receiver of another type fails with
     * ClassCastException.
     */
    override fun invoke(event: PurchasesManagerEvent) {
        (receiver as GameEngine).onPurchaseEvent(event)
    }
}
