/*
 * Replaces the whole popup list with one fancy menu built from a ShowFancyMenu action; any other
 * action type makes the cast throw.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction

internal class ShowFancyMenuUpdate(
    private val action: GlobalAction,
) : (List<PopupState>) -> List<PopupState> {
    override fun invoke(popups: List<PopupState>) =
        listOf(
            PopupState.FancyMenu(
                menuData = (action as GlobalAction.ShowFancyMenu).menuData
            )
        )
}
