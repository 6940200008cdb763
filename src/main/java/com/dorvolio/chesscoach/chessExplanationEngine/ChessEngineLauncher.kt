package com.dorvolio.chesscoach.chessExplanationEngine

import kotlinx.coroutines.CoroutineScope

/**
 * The given scope controls the coroutine that starts the engine.
 */
interface ChessEngineLauncher {

    /**
     * Start the engine
     * Once done, return an instance of the engine
     *
     * @param scope context that controls the coroutine
     * @return engine - instance of a engine
     */
    suspend fun startChessEngine(scope: CoroutineScope): ChessEngine
}
