/*
 * Applies new settings to an app state through updatingSettings, called within the engine's scope,
 * and returns the resulting state.
 */
package com.dorvolio.chesscoach

private class GameEngineRunUpdatingSettings(private val engine: GameEngine) : (AppSettings, AppState) -> AppState {
    override fun invoke(settings: AppSettings, appState: AppState): AppState {
        return with(engine) { appState.updatingSettings(settings) }
    }
}
