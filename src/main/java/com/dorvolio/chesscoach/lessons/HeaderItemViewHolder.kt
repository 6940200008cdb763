/*
 * Holds a lessons-list header row, looking up its title view once at construction so each bind
 * only replaces the text.
 */
package com.dorvolio.chesscoach.lessons

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvolio.chesscoach.LessonsItem
import com.dorvolio.chesscoach.R

class HeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.headerTitleTv)

    fun bind(item: LessonsItem.LessonsHeaderItem) {
        titleTv.text = item.title
    }
}
