package com.dorvolio.chesscoach

import dc.k_2

internal interface TranslationEventProcessor {

    /**
     * Returns the state to keep; events that only forward to the sink leave it unchanged.
     */
    suspend fun process(
        state: AppState,
        event: GameEvent.TranslationEventReceived,
        jsGameEventsSink: k_2,
    ): AppState
}
