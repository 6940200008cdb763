/*
 * Turns a piece-promotion request into a list with only one promotion-choice popup.
 */
package com.dorvolio.chesscoach

internal fun chessPiecePromotionPopups(
	uiEvent: UiEvent,
	popups: List<PopupState>,
): List<PopupState> {
	// This is an unchecked cast, so any other event type throws ClassCastException.
	uiEvent as UiEvent.ChessBoardEvent.PiecePromotionRequested
	return listOf(
		PopupState.ChessPiecePromotionPopup(
			uiEvent.gameScreenMode,
			uiEvent.promotionMoves,
			uiEvent.position
		)
	)
}
