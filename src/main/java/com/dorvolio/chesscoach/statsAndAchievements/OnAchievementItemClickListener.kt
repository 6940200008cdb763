/*
 * Callback that AchievementItemViewHolder calls with its bound item when the tile is tapped.
 */
package com.dorvolio.chesscoach.statsAndAchievements

import com.dorvolio.chesscoach.StatsAndAchievementsItem

interface OnAchievementItemClickListener {
    fun onItemClick(achievementItem: StatsAndAchievementsItem.AchievementItem)
}
