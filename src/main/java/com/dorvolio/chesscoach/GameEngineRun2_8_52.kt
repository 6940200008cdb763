/*
 * Replaces all popups with one authentication warning built from a notify-user event's title and
 * text, so earlier popups are discarded.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent

internal class GameEngineRun2_8_52 (
    private val data: AuthenticationManagerEvent
): (List<PopupState>) -> List<PopupState> {
    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        return listOf(
            PopupState.TextPopupState.WarningMessage(
                UiWarning.AuthenticationWarning(
                    (data as AuthenticationManagerEvent.NotifyUser).messageTitle,
                    data.messageText,
                )
            )
        )
    }
}
