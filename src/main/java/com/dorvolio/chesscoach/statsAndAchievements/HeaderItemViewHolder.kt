/*
 * Binds a section header row in the stats and achievements list. It sets the title, an optional
 * achievement-count suffix and an icon resolved through Icon.iconResource.
 */
package com.dorvolio.chesscoach.statsAndAchievements

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvolio.chesscoach.Icon
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.StatsAndAchievementsItem
import com.dorvolio.chesscoach.locale.LocaleUtils

class HeaderItemViewHolder(
    itemView: View,
    val localeUtils: LocaleUtils
) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.statsAndAchievementsHeaderTitle)
    private val titleSuffixTv: TextView = itemView.findViewById(R.id.statsAndAchievementsHeaderTitleSuffix)
    private val iconView: ImageView = itemView.findViewById(R.id.statsAndAchievementsHeaderIcon)

    fun bind(item: StatsAndAchievementsItem.HeaderItem) {
        titleTv.text = item.label
        // The suffix is cleared, then filled only when a total exists. Counts of 5 and 20 are
        // joined by localeUtils with the " / " delimiter.
        titleSuffixTv.text = null
        // A null totalAchievementsCount leaves the suffix empty, even though
        // presentedAchievementsCount always has a value to print.
        item.totalAchievementsCount?.let { totalAchievements ->
            titleSuffixTv.text = localeUtils.uniteWithDelimiter(
                item.presentedAchievementsCount.toString(),
                totalAchievements.toString(),
                " / "
            )
        }

        iconView.setImageResource(Icon.iconResource(item.icon))
    }
}
