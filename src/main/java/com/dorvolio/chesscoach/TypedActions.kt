/*
 * Groups lists of CoachEngine actions by kind into a closed set of variants, so a when over them
 * can be checked for every kind; only the game and chess-engine groups also carry a
 * GameScreenMode.
 */
package com.dorvolio.chesscoach

sealed class TypedActions {
    data class GameActions(
        val gameScreenMode: GameScreenMode,
        val actions: List<CoachEngine.Action.GameAction>
    ) : TypedActions()

    data class GlobalActions(
        val actions: List<CoachEngine.Action.GlobalAction>
    ) : TypedActions()

    data class ChessEngineActions(
        val gameScreenMode: GameScreenMode,
        val actions: List<CoachEngine.Action.ChessEngineAction>
    ) : TypedActions()

    data class AnalyticsActions(
        val actions: List<CoachEngine.Action.AnalyticsAction>
    ) : TypedActions()

    data class DataStoreActions(
        val actions: List<CoachEngine.Action.DataStoreAction>
    ) : TypedActions()
}
