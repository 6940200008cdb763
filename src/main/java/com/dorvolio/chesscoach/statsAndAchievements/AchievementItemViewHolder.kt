/*
 * Binds one achievement tile in the stats list: it sets the name, sends taps to the click
 * listener, and then either plays a reveal animation or shows a fixed state. The animator from the
 * last bind is kept in a field, so the next bind on a recycled holder can cancel it first. Fixed
 * tiles show full opacity and the real icon when the achievement is presented, or 0.6 alpha and a
 * question-mark drawable when it is not.
 */
package com.dorvolio.chesscoach.statsAndAchievements

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.StatsAndAchievementsItem
import com.dorvolio.chesscoach.changeAlpha
import com.dorvolio.chesscoach.getIconResourceId
import com.dorvolio.chesscoach.chessboard.achievementAnimation

class AchievementItemViewHolder(
    itemView: View,
    private val achievementItemClickListener: OnAchievementItemClickListener,
) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.tileAchievementName)
    private val imageView = itemView.findViewById<ImageView>(R.id.tileAchievementImg)
    private var animator: Animator? = null

    fun bind(item: StatsAndAchievementsItem.AchievementItem, animate: Boolean) {
        titleTv.text = item.achievement.name
        // Cancelled before anything else, so an animation started for a previous item cannot keep
        // changing this reused view.
        animator?.cancel()

        itemView.setOnClickListener {
            achievementItemClickListener.onItemClick(item)
        }

        if (animate) {
            val res = item.achievement.getIconResourceId()
            // Delay defaults to one second when the achievement doesn't specify one
            val duration = (item.achievement.animationDelaySeconds?.toLong() ?: 1L) * 1000

            val animation = achievementAnimation(itemView, imageView, res, duration)
            animation.start()
            animator = animation

        } else {
            // The comparison with true sends a null presented value to the dimmed question-mark
            // branch. Both branches reset scale to 1, so a reused view shows at normal size.
            if (item.achievement.presented == true) {
                itemView.changeAlpha(1f)
                itemView.scaleX = 1f
                itemView.scaleY = 1f
                imageView.setImageResource(item.achievement.getIconResourceId())

            } else {
                itemView.changeAlpha(0.6f)
                itemView.scaleX = 1f
                itemView.scaleY = 1f
                imageView.setImageResource(R.drawable.ic_d_question)
            }
        }
    }

}
