/*
 * Holds raw achievement fields and maps them to an Achievement. The result is a wins-at-level
 * achievement when both strength and win count are present, and a normal achievement otherwise.
 */
package com.dorvolio.chesscoach

data class AchievementData(
    val id: String,
    val name: String,
    val strengthValue: Int?,
    val numberOfWins: Int?
) {

    val achievement: Achievement
        get() {
            val type = AchievementType.getByValue(id)
            // If only one of the two values is set, this falls back to NormalAchievement.
            return if (strengthValue != null && numberOfWins != null) {
                Achievement.WinsAtLevelAchievement(
                    type,
                    name,
                    AchievementStrength.getByValue(strengthValue),
                    AchievementNumberOfWins.getByValue(numberOfWins)
                )
            } else {
                Achievement.NormalAchievement(type, name)
            }
        }
}
