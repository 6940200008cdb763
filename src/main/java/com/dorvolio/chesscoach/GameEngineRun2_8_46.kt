/*
 * Appends the board style chooser popup after any popups already in the list, leaving those
 * unchanged.
 */
package com.dorvolio.chesscoach

internal object GameEngineRun2_8_46: (List<PopupState>) -> List<PopupState> {
    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        return updatePopups + PopupState.ChooseBoardStylePopup
    }
}
