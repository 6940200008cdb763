package com.dorvolio.chesscoach

/**
 * Applies settings to an app state through the engine's updatingSettings extension, which needs
 * the engine in scope, and returns the new state.
 */
internal class UpdatingSettingsFunction33(
    private val engine: GameEngine,
) : (AppSettings, AppState) -> AppState {

    override fun invoke(settings: AppSettings, state: AppState): AppState {
        return with(engine) { state.updatingSettings(settings) }
    }

}
