package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction

internal class ShowChessboardDialogUpdate(
        private val action: GlobalAction,
        private val gameEngine: GameEngine,
) : (List<PopupState>) -> List<PopupState> {
    /**
     * The cast throws ClassCastException unless the action is ShowChessboardDialog. Settings come
     * from engine state at invoke time, not at construction.
     */
    override fun invoke(popups: List<PopupState>) =
        popups + PopupState.ShowDefinitionPopup(
            title = (action as GlobalAction.ShowChessboardDialog).title,
            text = action.text,
            arrows = action.arrows,
            highlightSquares = action.highlightSquares,
            gameState = action.gameState,
            settings = gameEngine.state.settings,
        )
}
