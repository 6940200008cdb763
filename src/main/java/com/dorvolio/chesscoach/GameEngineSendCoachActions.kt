/*
 * Goes through the coach engine's typed action groups and routes each group by its kind. Game
 * actions go straight to the actions queue for their screen mode. Each analytics, data-store,
 * chess-engine or global action is wrapped in its own game event and sent through sendGameEvent.
 */
package com.dorvolio.chesscoach

internal suspend fun GameEngine.sendCoachActions(
	gameActionsQueues: Map<GameScreenMode, GameActionsQueue>,
) {
	// Groups are handled in the order typedActions yields them, and the actions inside a group are
	// sent one at a time, in order.
	for (typedActions in coachEngine.typedActions) {
		// Game actions are skipped when the map has no queue for their screen mode.
		when (typedActions) {
			is TypedActions.AnalyticsActions -> typedActions.actions.forEach { analyticsAction ->
				sendGameEvent(GameEvent.CoachEngineAnalyticsActionReceived(analyticsAction))
			}
			is TypedActions.DataStoreActions -> typedActions.actions.forEach { dataStoreAction ->
				sendGameEvent(GameEvent.CoachEngineDataStoreActionReceived(dataStoreAction))
			}
			is TypedActions.GameActions -> gameActionsQueues[typedActions.gameScreenMode]?.didGetActions(typedActions.actions)
			is TypedActions.ChessEngineActions -> typedActions.actions.forEach { chessEngineAction ->
				sendGameEvent(
					GameEvent.CoachEngineChessEngineActionReceived(
						chessEngineAction,
						typedActions.gameScreenMode,
					)
				)
			}
			is TypedActions.GlobalActions -> typedActions.actions.forEach { globalAction ->
				sendGameEvent(GameEvent.CoachEngineGlobalActionReceived(globalAction))
			}
		}
	}
}
