/*
 * Binds a plain stat tile by copying the item's label and value into two text views. It keeps no
 * state, so each bind fully overwrites the text of the previous item.
 */
package com.dorvolio.chesscoach.statsAndAchievements

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.StatsAndAchievementsItem

class StatItemViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    private val labelView: TextView = itemView.findViewById(R.id.statTileLabel)
    private val valueView: TextView = itemView.findViewById(R.id.statTileValue)

    fun bind(item: StatsAndAchievementsItem.StatItem) {
        labelView.text = item.label
        valueView.text = item.value
    }
}
