/*
 * Appends a global message popup to the existing popups, built from a ShowText action's title,
 * message and data.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction

internal class ShowTextUpdate(
        private val action: GlobalAction
) : (List<PopupState>) -> List<PopupState> {
    override fun invoke(popups: List<PopupState>): List<PopupState> {
        // After this cast, action is smart-cast for the remaining fields because it is a private
        // val.
        return popups + PopupState.TextPopupState.GlobalMessage(
                title = (action as GlobalAction.ShowText).title,
                content = action.message,
                data = action.data,
        )
    }
}
