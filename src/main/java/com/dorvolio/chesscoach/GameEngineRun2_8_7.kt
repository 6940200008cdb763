/*
 * Removes the achievement named by a banner-dismissed event, matching by equality, so every equal
 * entry is dropped.
 */
package com.dorvolio.chesscoach

internal class GameEngineRun2_8_7 (
    private val uiEvent: UiEvent
): (List<Achievement>) -> List<Achievement> {
    override fun invoke(updateAchievements: List<Achievement>): List<Achievement> {
        // The cast runs inside the lambda, so an empty list never evaluates it.
        return updateAchievements.filterNot { it == (uiEvent as UiEvent.AchievementBannerDismissed).achievement }
    }
}
