/*
 * Returns a callable reference bound to this engine's onPurchaseEvent handler.
 */
package com.dorvolio.chesscoach

internal fun purchaseEventRef(engine: GameEngine) = engine::onPurchaseEvent
