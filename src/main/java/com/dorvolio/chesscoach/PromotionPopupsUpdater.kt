/*
 * Replaces all popups with one piece promotion popup built from the event.
 */
package com.dorvolio.chesscoach

class PromotionPopupsUpdater(
    private val uiEvent: UiEvent,
) {
    operator fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        return listOf(
            PopupState.ChessPiecePromotionPopup(
                gameScreenMode = (uiEvent as UiEvent.ChessBoardEvent.PiecePromotionRequested).gameScreenMode,
                promotionMoves = uiEvent.promotionMoves,
                position = uiEvent.position,
            ),
        )
    }
}
