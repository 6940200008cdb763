package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction

internal class ShowChessboardDialogUpdate(
        private val action: GlobalAction,
        private val gameEngine: GameEngine,
) : (List<PopupState>) -> List<PopupState> {
    /**
     * Each cast throws ClassCastException unless the action is ShowChessboardDialog. Settings come
     * from engine state at invoke time, not at construction.
     */
    override fun invoke(popups: List<PopupState>) =
        popups + PopupState.ShowDefinitionPopup(
            title = (action as GlobalAction.ShowChessboardDialog).title,
            text = (action as GlobalAction.ShowChessboardDialog).text,
            arrows = (action as GlobalAction.ShowChessboardDialog).arrows,
            highlightSquares = (action as GlobalAction.ShowChessboardDialog).highlightSquares,
            gameState = (action as GlobalAction.ShowChessboardDialog).gameState,
            settings = gameEngine.state.settings,
        )
}
