package com.dorvolio.chesscoach

import kotlin.jvm.internal.Ref

// Reports the chess engine request and its result to the perf tracker and hands the result to the coach engine
internal suspend fun gameEngineRun2_8_56(
    engine: GameEngine,
    event: GameEvent,
    chessEngineRequestProcessor: Ref.ObjectRef<(suspend (CoachEngine.Action.ChessEngineAction, GameScreenMode) -> CoachEngine.Event.JsGameEvent.ChessEngineResult?)?>
) {
    // The request is recorded before processing, even when no processor is set.
    engine.perfTracker.onChessEngineRequest((event as GameEvent.CoachEngineChessEngineActionReceived).action)
    // The result is recorded even when the processor returns null; only non-null results reach the
    // coach engine.
    chessEngineRequestProcessor.element?.let { processor ->
        processor(event.action, event.gameScreenMode).also {
            engine.perfTracker.onChessEngineResult(event.action)
        }?.also { response ->
            engine.coachEngine.onGameEvent(response)
        }
    }
}
