/*
 * Wraps a LessonItemTile row and forwards bind and point animation to the tile. Only for lesson
 * items does it route clicks to the optional listener.
 */
package com.dorvolio.chesscoach.lessons

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.GameProgressItem
import com.dorvolio.chesscoach.LessonsItem

class LessonsItemViewHolder(
    private val tileItemView: LessonItemTile,
    private val lessonItemClickListener: OnLessonItemClickListener? = null
) : RecyclerView.ViewHolder(tileItemView) {

    fun animatePointsTo(toPoints: Int, withDuration: Long): Animator {
        return tileItemView.animatePointsTo(toPoints = toPoints, withDuration = withDuration)
    }

    fun bind(item: LessonsItem.LessonsTileItem, masteredLocalizedText: String) {
        tileItemView.bind(item, masteredLocalizedText)
        // The listener is set again on each bind, so a recycled row reports its current item. A
        // null listener makes clicks do nothing.
        tileItemView.setOnClickListener {
            lessonItemClickListener?.onItemClick(item)
        }
    }

    fun bind(item: GameProgressItem, masteredLocalizedText: String) {
        tileItemView.bind(item, masteredLocalizedText)
    }
}
