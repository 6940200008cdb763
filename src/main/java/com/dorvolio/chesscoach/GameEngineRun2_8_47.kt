/*
 * Replaces the whole popup list with a single input popup built from a remote config input action,
 * so any popups showing before are dropped.
 */
package com.dorvolio.chesscoach

internal class GameEngineRun2_8_47 (
    private val action: CoachEngine.Action.GlobalAction
): (List<PopupState>) -> List<PopupState> {
    override fun invoke(updatePopups: List<PopupState>): List<PopupState> {
        // Only InputRemoteConfigValue is accepted; any other global action makes this cast throw.
        // A null data id is shown as "unknown".
        val input = action as CoachEngine.Action.GlobalAction.InputRemoteConfigValue
        return listOf(
            PopupState.Input(
                null,
                input.data.id ?: "unknown",
                input.data,
                100,
                input.value,
                input.questionTag,
            )
        )
    }
}
