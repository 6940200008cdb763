/*
 * Closed set of elements whose use is tracked; GameScreenButton values are equal when their
 * buttons are equal.
 */
package com.dorvolio.chesscoach.onboarding

import com.dorvolio.chesscoach.GameScreenController

sealed class UiElement {
    /**
     * Main menu in home screen
     */
    object MainMenu : UiElement()

    object HomeTab : UiElement()

    object TrainTab : UiElement()

    object LessonsTab : UiElement()

    data class GameScreenButton(val button: GameScreenController.GameButton) : UiElement()
}
