/*
 * Shows a row's challenger winrates as swipeable pages with tabs inside one RecyclerView item. The
 * holder owns a mutable list that its ViewPagerAdapter reads by reference. For that reason, bind
 * must edit the list and notify the adapter one change at a time. Each page is a new
 * ChallengerWinrateFragment built from the list entry at its position.
 */
package com.dorvolio.chesscoach.statsAndAchievements

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dorvolio.chesscoach.ChallengerWinrateData
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.StatsAndAchievementsItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ChallengerWinrateItemViewHolder(
    itemView: View,
    supportFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : RecyclerView.ViewHolder(itemView) {

    private val pager: ViewPager2 = itemView.findViewById(R.id.statsChallengerWinratePager)
    private val tabLayout: TabLayout = itemView.findViewById(R.id.statsChallengerWinrateTabLayout)

    /**
     * Shared by reference with the adapter, so every edit here changes the adapter's item count at
     * once.
     */
    private val winrateData = mutableListOf<ChallengerWinrateData>()

    private val adapter = ViewPagerAdapter(winrateData, supportFragmentManager, lifecycle)

    fun bind(item: StatsAndAchievementsItem.ChallengerWinrateItem) {
        // Each entry is removed at the front with a matching notification, so the adapter's count
        // matches the list after every call. Example: 3 old and 2 new entries give three removals
        // at 0, then inserts at 0 and 1.
        while (winrateData.isNotEmpty()) {
            winrateData.removeAt(0)
            adapter.notifyItemRemoved(0)
        }
        item.data.forEach { data ->
            winrateData.add(data)
            adapter.notifyItemInserted(winrateData.size - 1)
        }
    }

    init {
        pager.adapter = adapter
        // The tab lambda is empty, so tabs get no text or icon. Attach runs after pager.adapter is
        // set, because the mediator needs an adapter when it attaches.
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout, pager
        ) { tab, position -> }
        tabLayoutMediator.attach()
    }

    class ViewPagerAdapter(
        private val listFragment: List<ChallengerWinrateData>,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return listFragment.size
        }

        /**
         * The data goes through the arguments Bundle, which the fragment reads in onViewCreated.
         */
        fun newInstance(data: ChallengerWinrateData): ChallengerWinrateFragment =
            ChallengerWinrateFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ChallengerWinrateFragment.CHALLENGER_WINRATE_DATA, data)
                }
            }

        override fun createFragment(position: Int): ChallengerWinrateFragment {
            return newInstance(listFragment[position])
        }
    }

}
