/*
 * Replaces all popups with one authentication warning for an auth error event. The warning pairs
 * the event's title with a localized error message taken from the engine's locale utilities.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

internal class GameEngineRun2_8_54 (
    private val data: AuthenticationManagerEvent,
    private val engine: GameEngine
): (List<PopupState>) -> List<PopupState> {
    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        return listOf(PopupState.TextPopupState.WarningMessage(
            UiWarning.AuthenticationWarning(
                (data as AuthenticationManagerEvent.AuthError).title,
                engine.localeUtils.getLocalizedString(R.string.authentication_error_msg)
            )
        ))
    }
}
