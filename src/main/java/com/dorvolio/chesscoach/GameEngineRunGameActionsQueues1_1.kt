/*
 * Wraps a bound reference to GameEngine.sendGameEvent as a function object, forwarding each game
 * event it receives to the GameEngine held as receiver.
 */
package com.dorvolio.chesscoach

import kotlin.jvm.internal.FunctionReferenceImpl

private class GameEngineRunGameActionsQueues1_1 (
    receiver: Any?
): FunctionReferenceImpl(1, receiver, GameEngine::class.java, "sendGameEvent", "sendGameEvent(Lcom/dorvolio/chesscoach/GameEvent;)V", 0), (GameEvent) -> Any? {
    override fun invoke(gameEvent: GameEvent) {
        (receiver as GameEngine).sendGameEvent(gameEvent)
    }
}
