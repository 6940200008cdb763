/*
 * Contract for one game control button: one call toggles whether it is enabled, the other
 * refreshes it from button data, screen mode, hint request state and locale.
 */
package com.dorvolio.chesscoach.views

import com.dorvolio.chesscoach.ButtonData
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.HintRequestState
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.UiEvent

interface GameControlButton {
    fun setControlsEnabled(enabled: Boolean, settingsLocale: TranslationLocale)
    fun update(
        gameButtonData: ButtonData,
        eventsSink: (UiEvent) -> Unit,
        gameScreenMode: GameScreenMode,
        hintRequestState: HintRequestState,
        settingsLocale: TranslationLocale
    )
}
