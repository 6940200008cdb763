/*
 * Connects the stats-and-achievements screen to app state and user input. extractState takes only
 * the stats slice of AppState. doUpdateUi feeds that slice to the adapter and sets the title. The
 * back button and achievement taps are sent to eventsSink as UiEvents. The grid's column count
 * comes from screen width divided by tile width. A span lookup keyed on the adapter's view types
 * decides how many columns each item takes.
 */
package com.dorvolio.chesscoach.statsAndAchievements

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.StatsAndAchievementsItem.AchievementItem
import com.dorvolio.chesscoach.StatsAndAchievementsState
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.statsAndAchievements.StatsAndAchievementsAdapter.Companion.ACHIEVEMENT_TILE_ITEM_TYPE
import com.dorvolio.chesscoach.statsAndAchievements.StatsAndAchievementsAdapter.Companion.CHALLENGER_WINRATE_ITEM_TYPE
import com.dorvolio.chesscoach.statsAndAchievements.StatsAndAchievementsAdapter.Companion.HEADER_ITEM_TYPE
import com.dorvolio.chesscoach.statsAndAchievements.StatsAndAchievementsAdapter.Companion.STAT_TILE_ITEM_TYPE
import kotlinx.parcelize.Parcelize

class StatsAndAchievementsScreenController(
    rootView: View,
    val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    localeUtils: LocaleUtils,
    supportFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : UiController<StatsAndAchievementsScreenController.State>(deviceConfiguration) {
    companion object {
        /**
         * Number of grid columns taken by a single tile.
         */
        const val TILE_SPAN_COUNT = 1
    }

    /**
     * Holds only the nullable stats section, as a Parcelable.
     */
    @Parcelize
    data class State(
        val statsAndAchievementsState: StatsAndAchievementsState?
    ) : Parcelable

    /**
     * Forwards a tapped achievement to eventsSink as an AchievementItemClicked event.
     */
    private val statsAndAchievementsItemListener: OnAchievementItemClickListener =
        object : OnAchievementItemClickListener {
            override fun onItemClick(achievementItem: AchievementItem) {
                eventsSink(UiEvent.AchievementItemClicked(achievementItem))
            }
        }

    /**
     * The fragment manager and lifecycle are passed through the adapter to the challenger winrate
     * holder.
     */
    private val statsAndAchievementsAdapter =
        StatsAndAchievementsAdapter(
            statsAndAchievementsItemListener,
            localeUtils,
            supportFragmentManager,
            lifecycle
        )

    private val statsAndAchievementsTitle: TextView =
        rootView.findViewById(R.id.statsAndAchievementsTitle)

    private val statsAndAchievementsView: RecyclerView =
        rootView.findViewById(R.id.statsAndAchievementsRv)

    /**
     * Runs after the property initializers above, so the view and adapter already exist when they
     * are wired up here.
     */
    init {
        rootView.findViewById<View>(R.id.leaveStatsAndAchievementsButton)
            .setOnClickListener { eventsSink(UiEvent.StatsAndAchievementsBackButtonClicked) }
        statsAndAchievementsView.adapter = statsAndAchievementsAdapter
        statsAndAchievementsView.layoutManager = setupLayoutManager()
    }

    private fun columnsCount(@Dimension columnWidth: Float): Int {
        // Example: a 1080 px wide screen with 300 px tiles gives 3.6, which truncates to 3
        // columns.
        return (statsAndAchievementsView.context.resources.displayMetrics.widthPixels / columnWidth).toInt()
    }

    private fun setupLayoutManager(): GridLayoutManager {
        // getDimension returns pixels as a float, the same unit used for the screen width.
        val tileWidth = statsAndAchievementsView.context.resources.getDimension(R.dimen.stats_and_achievements_cell_width)
        // The value comes from a bool resource that resource qualifiers select per orientation.
        val isLandscape = statsAndAchievementsView.resources.getBoolean(R.bool.isLandscape)
        return GridLayoutManager(
            statsAndAchievementsView.context,
            columnsCount(tileWidth)
        ).apply {
            // Example with 3 columns: headers and the winrate tile span 3 and achievements span 1.
            // Stats span 3 in portrait, one per row, and 1 in landscape.
            spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (statsAndAchievementsAdapter.getItemViewType(position)) {
                        STAT_TILE_ITEM_TYPE -> if (isLandscape) TILE_SPAN_COUNT else spanCount
                        ACHIEVEMENT_TILE_ITEM_TYPE -> TILE_SPAN_COUNT
                        CHALLENGER_WINRATE_ITEM_TYPE -> spanCount
                        HEADER_ITEM_TYPE -> spanCount
                        else -> throw IllegalStateException("Missing span declaration for received view type")
                    }
                }
            }
        }
    }

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        // The new stats state is compared with the old one using equals. A null new state leaves
        // the current items and title unchanged.
        if (newState.statsAndAchievementsState != oldState?.statsAndAchievementsState &&
            newState.statsAndAchievementsState != null
        ) {
            statsAndAchievementsAdapter.updateItems(newState.statsAndAchievementsState)
            statsAndAchievementsTitle.text = newState.statsAndAchievementsState.title
        }
    }

    override fun extractState(state: AppState): State {
        // Only this slice is compared in doUpdateUi.
        return State(statsAndAchievementsState = state.statsAndAchievementsState)
    }
}
