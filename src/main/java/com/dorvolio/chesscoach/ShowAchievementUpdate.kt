/*
 * Returns a new list made of the existing achievements plus the one carried by a ShowAchievement
 * action.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.CoachEngine.Action.GlobalAction

internal class ShowAchievementUpdate(
        private val action: GlobalAction
) : (List<Achievement>) -> List<Achievement> {
    override fun invoke(achievements: List<Achievement>): List<Achievement> {
        // The cast throws ClassCastException for any other action type.
        return achievements + (action as GlobalAction.ShowAchievement).achievement
    }
}
