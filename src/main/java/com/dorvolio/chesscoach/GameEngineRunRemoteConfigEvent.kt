/*
 * Wraps a GameEngine as a one-argument function that hands each RemoteConfigEvent to its
 * onRemoteConfigEvent.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.remoteConfig.RemoteConfigEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class GameEngineRunRemoteConfigEvent(receiver: Any?) : FunctionReferenceImpl(1, receiver, GameEngine::class.java, "onRemoteConfigEvent", "onRemoteConfigEvent(Lcom/dorvolio/chesscoach/remoteConfig/RemoteConfigEvent;)V", 0), (RemoteConfigEvent) -> Any? {
    /**
     * The receiver is cast on each call, so a receiver of another type fails with
     * ClassCastException.
     */
    override fun invoke(event: RemoteConfigEvent) {
        (receiver as GameEngine).onRemoteConfigEvent(event)
    }
}
