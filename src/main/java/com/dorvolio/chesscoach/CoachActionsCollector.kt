/*
 * Reads the coach engine's typed action batches and routes each by kind. Analytics, data store,
 * chess engine and global actions each become one game event per action on the game engine. Game
 * actions go as a whole batch to the queue for their screen mode. It runs until the typedActions
 * loop ends.
 */
package com.dorvolio.chesscoach

import kotlinx.coroutines.CoroutineScope

internal class CoachActionsCollector(
    private val gameEngine: GameEngine,
    private val gameActionsQueues: Map<GameScreenMode, GameActionsQueue>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Batches are handled one at a time in arrival order, and the next is not read until the
        // current batch has been routed.
        for (typedActions in gameEngine.coachEngine.typedActions) {
            when (typedActions) {
                is TypedActions.AnalyticsActions -> {
                    typedActions.actions.forEach { action ->
                        gameEngine.sendGameEvent(
                            GameEvent.CoachEngineAnalyticsActionReceived(
                                action = action,
                            ),
                        )
                    }
                }
                is TypedActions.DataStoreActions -> {
                    typedActions.actions.forEach { action ->
                        gameEngine.sendGameEvent(
                            GameEvent.CoachEngineDataStoreActionReceived(
                                action = action,
                            ),
                        )
                    }
                }
                is TypedActions.GameActions -> {
                    // If the map has no queue for this screen mode, the batch is dropped without
                    // error; the queue gets the whole list in one call rather than one action at a
                    // time.
                    gameActionsQueues[typedActions.gameScreenMode]
                        ?.didGetActions(typedActions.actions)
                }
                is TypedActions.ChessEngineActions -> {
                    typedActions.actions.forEach { action ->
                        gameEngine.sendGameEvent(
                            GameEvent.CoachEngineChessEngineActionReceived(
                                action = action,
                                gameScreenMode = typedActions.gameScreenMode,
                            ),
                        )
                    }
                }
                is TypedActions.GlobalActions -> {
                    typedActions.actions.forEach { action ->
                        gameEngine.sendGameEvent(
                            GameEvent.CoachEngineGlobalActionReceived(
                                action = action,
                            ),
                        )
                    }
                }
            }
        }
    }
}
