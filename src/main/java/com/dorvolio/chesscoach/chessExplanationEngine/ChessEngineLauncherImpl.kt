/*
 * Builds a ChessEngineImpl from the stored start options, Android context and coroutine context
 * factory. It also gives ChessEngineImpl a lambda that creates an ExternalUciEngine whenever one
 * is needed.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import android.content.Context
import com.dorvolio.chesscoach.userTracking.TrackingManager
import kotlinx.coroutines.CoroutineScope

class ChessEngineLauncherImpl(
    private val startOptions: Map<String, Any>,
    private val context: Context,
    private val trackingManager: TrackingManager,
    private val coroutineContextFactory: CoroutineContextFactory,
) : ChessEngineLauncher {

    override suspend fun startChessEngine(scope: CoroutineScope): ChessEngine {
        // The lambda receives the kill callback from ChessEngineImpl and passes it into each
        // ExternalUciEngine it builds. Each engine gets the same scope that was passed to this
        // call.
        return ChessEngineImpl(
            startOptions,
            scope,
            coroutineContextFactory,
            { onEngineKilled ->
                ExternalUciEngine(
                    context = context,
                    trackingManager = trackingManager,
                    scope = scope,
                    coroutineContextFactory = coroutineContextFactory,
                    engineWasKilledCallback = onEngineKilled,
                )
            },
            context,
        )
    }
}
