/*
 * Holds a game engine; setup does no work, and createUiDriver returns that same engine as the
 * UiDriver.
 */
package com.dorvolio.chesscoach

import android.view.Window

import androidx.appcompat.app.AppCompatActivity

class DevActionsController(
    private val gameEngine: GameEngine
) {
    fun setup(activity: AppCompatActivity, appStateProvider: () -> AppState, window: Window? = null) {
    }

    fun createUiDriver(): UiDriver {
        return gameEngine
    }
}
