package com.dorvolio.chesscoach

import engine.ChessEngine
import kotlinx.coroutines.CoroutineScope

interface ChessEngineFactory {
    /**
     * This is a suspending call, and the caller supplies the CoroutineScope used for
     * initialization.
     */
    suspend fun initChessEngine(scope: CoroutineScope): ChessEngine
}
