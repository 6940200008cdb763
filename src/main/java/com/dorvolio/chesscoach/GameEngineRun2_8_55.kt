/*
 * Replaces all popups with a single authentication warning built from a wrong-password event's
 * title and message text.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

internal class GameEngineRun2_8_55 (
    private val data: AuthenticationManagerEvent
): (List<PopupState>) -> List<PopupState> {
    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        return listOf(
            PopupState.TextPopupState.WarningMessage(
                UiWarning.AuthenticationWarning(
                    (data as AuthenticationManagerEvent.WrongPassword).title,
                    data.messageText
                )
            )
        )
    }
}
