package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reports the remote config fetch completion to the perf tracker in a new coroutine.
internal class GameEngineRunLaunchPerfTracker(private val scope: CoroutineScope, private val engine: GameEngine) : () -> Unit {
    override fun invoke() {
        // invoke can't suspend as a () -> Unit callback, so launch bridges to the suspend call.
        scope.launch {
            engine.runPerfTrackerComplete()
        }
    }
}
