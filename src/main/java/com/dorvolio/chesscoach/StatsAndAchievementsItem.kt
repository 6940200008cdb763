/*
 * Defines the parcelable row types of the stats and achievements list as a sealed hierarchy. Code
 * that branches on an item can cover exactly four kinds: section header, label and value stat,
 * challenger winrate data, and achievement.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StatsAndAchievementsItem : Parcelable {

    /**
     * Both achievement counts are nullable, so a header can be built without any counts.
     */
    @Parcelize
    data class HeaderItem(
        val label: String,
        val icon: Icon,
        val presentedAchievementsCount: Int?,
        val totalAchievementsCount: Int?,
    ) : StatsAndAchievementsItem()

    @Parcelize
    data class StatItem(
        val label: String,
        val value: String,
    ) : StatsAndAchievementsItem()

    @Parcelize
    data class ChallengerWinrateItem(
        val label: String,
        val data: List<ChallengerWinrateData>,
    ) : StatsAndAchievementsItem()

    @Parcelize
    data class AchievementItem(
        val achievement: Achievement,
    ) : StatsAndAchievementsItem()
}
