/*
 * Turns a StatsAndAchievementsState into one flat list of headers, stat tiles, an optional
 * challenger winrate tile and achievement tiles, and shows them in a RecyclerView with four view
 * types. updateItems rebuilds the list. Assigning items goes through diffingList, which is keyed
 * by the same id extension that getItemId returns for stable ids. onBindViewHolder records each
 * achievement that has played its appear animation. updateItems resets that record, so each
 * flagged achievement animates at most once per update.
 */
package com.dorvolio.chesscoach.statsAndAchievements

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.StatsAndAchievementsItem
import com.dorvolio.chesscoach.StatsAndAchievementsItem.AchievementItem
import com.dorvolio.chesscoach.StatsAndAchievementsItem.ChallengerWinrateItem
import com.dorvolio.chesscoach.StatsAndAchievementsItem.HeaderItem
import com.dorvolio.chesscoach.StatsAndAchievementsItem.StatItem
import com.dorvolio.chesscoach.StatsAndAchievementsState
import com.dorvolio.chesscoach.asRecyclerViewId
import com.dorvolio.chesscoach.diffingList
import com.dorvolio.chesscoach.helpers.inflate
import com.dorvolio.chesscoach.locale.LocaleUtils

class StatsAndAchievementsAdapter(
    private val achievementItemClickListener: OnAchievementItemClickListener,
    private val localeUtils: LocaleUtils,
    private val supportFragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : Adapter<ViewHolder>() {
    companion object {
        const val HEADER_ITEM_TYPE = 0
        const val ACHIEVEMENT_TILE_ITEM_TYPE = 1
        const val STAT_TILE_ITEM_TYPE = 2
        const val CHALLENGER_WINRATE_ITEM_TYPE = 3
    }

    /**
     * Achievements get their id from the achievement id, and every other item gets it from its
     * label, through asRecyclerViewId.
     */
    private val StatsAndAchievementsItem.id: Long
        get() = when (this) {
            is AchievementItem -> asRecyclerViewId(achievement.id)
            is HeaderItem -> asRecyclerViewId(label)
            is StatItem -> asRecyclerViewId(label)
            is ChallengerWinrateItem -> asRecyclerViewId(label)
        }

    /**
     * The initial value is an empty list. The lambda gives diffingList the key it uses to match
     * old items with new ones.
     */
    private var items: List<StatsAndAchievementsItem> by diffingList(emptyList()) { it.id }

    // Ids of achievements whose appear animation already played since the last update.
    private var achievementsAlreadyAnimated = mutableListOf<String>()

    init {
        // Stable ids make RecyclerView rely on getItemId, so an item's id must stay the same
        // across updates.
        setHasStableIds(true)
    }

    /**
     * The when has no else branch, so the compiler requires every item subtype to be covered. This
     * mapping must stay in step with onCreateViewHolder and with the controller's span lookup.
     */
    private fun itemType(item: StatsAndAchievementsItem): Int {
        return when (item) {
            is HeaderItem -> HEADER_ITEM_TYPE
            is AchievementItem -> ACHIEVEMENT_TILE_ITEM_TYPE
            is StatItem -> STAT_TILE_ITEM_TYPE
            is ChallengerWinrateItem -> CHALLENGER_WINRATE_ITEM_TYPE
        }
    }

    operator fun get(index: Int) = items[index]

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = get(position).id

    override fun getItemViewType(position: Int) = itemType(items[position])

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each cast relies on the holder having been created for the view type that itemType
        // reports for the same position.
        when (holder) {
            is HeaderItemViewHolder -> holder.bind(items[position] as HeaderItem)
            is AchievementItemViewHolder -> {
                val item = items[position] as AchievementItem
                // A null or false animateOnViewAppear means no animation. Example: achievement "a"
                // with the flag set animates on its first bind and its id is recorded. When it is
                // scrolled off and bound again, it does not animate.
                val shouldAnimate =
                    item.achievement.animateOnViewAppear == true && !achievementsAlreadyAnimated.contains(item.achievement.id)
                if (shouldAnimate) {
                    achievementsAlreadyAnimated.add(item.achievement.id)
                }
                holder.bind(
                    item = item,
                    animate = shouldAnimate
                )
            }
            is StatItemViewHolder -> holder.bind(items[position] as StatItem)
            is ChallengerWinrateItemViewHolder -> holder.bind(items[position] as ChallengerWinrateItem)
        }
    }

    /**
     * Each view type from itemType maps to one layout and holder. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        HEADER_ITEM_TYPE -> HeaderItemViewHolder(parent.inflate(R.layout.item_achievements_tile_header), localeUtils)
        ACHIEVEMENT_TILE_ITEM_TYPE -> {
            AchievementItemViewHolder(parent.inflate(R.layout.item_achievement_tile), achievementItemClickListener)
        }
        STAT_TILE_ITEM_TYPE -> {
            StatItemViewHolder(parent.inflate(R.layout.item_stat_tile))
        }
        CHALLENGER_WINRATE_ITEM_TYPE -> {
            ChallengerWinrateItemViewHolder(
                parent.inflate(R.layout.challenger_winrate_stat_tile),
                supportFragmentManager,
                lifecycle
            )
        }
        else -> throw IllegalStateException("Unknown view type: $viewType")
    }

    /**
     * Clearing first lets every flagged achievement animate again after an update. Example: 3
     * stats, empty challenger data and 5 achievements give 1 + 3 + 1 + 5 = 10 items.
     */
    fun updateItems(sectionsData: StatsAndAchievementsState) {
        achievementsAlreadyAnimated.clear()
        items = buildList<StatsAndAchievementsItem> {
            val statsSection = sectionsData.statsSection
            // The stats header passes null for both achievement counts.
            add(HeaderItem(statsSection.label, statsSection.icon, null, null))
            statsSection.list.forEach { add(StatItem(it.label, it.value)) }

            val challengersWinrateSection = sectionsData.challengersSection
            // With no challenger data, both the section header and the winrate tile are omitted.
            if (challengersWinrateSection.data.isNotEmpty()) {
                add(HeaderItem(challengersWinrateSection.label, challengersWinrateSection.icon, null, null))
                add(
                    ChallengerWinrateItem(
                        label = challengersWinrateSection.label,
                        data = challengersWinrateSection.data
                    )
                )
            }

            val achievementsSection = sectionsData.achievementsSection
            // Only this header carries the presented and total achievement counts.
            add(
                HeaderItem(
                    label = achievementsSection.label,
                    icon = achievementsSection.icon,
                    presentedAchievementsCount = achievementsSection.presentedAchievementsCount,
                    totalAchievementsCount = achievementsSection.totalAchievementsCount
                )
            )
            achievementsSection.list.forEach { add(AchievementItem(it)) }
        }
    }
}
