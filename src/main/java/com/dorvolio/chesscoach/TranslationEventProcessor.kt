/*
 * Contract for folding one received translation event into a new AppState, sending any resulting
 * JS game events through jsGameEventsSink.
 */
package com.dorvolio.chesscoach


internal interface TranslationEventProcessor {

    suspend fun process(
        state: AppState,
        event: GameEvent.TranslationEventReceived,
        jsGameEventsSink: (CoachEngine.Event.JsGameEvent) -> Unit,
    ): AppState
}
