/*
 * Shows chat items in a vertical, top-to-bottom list and replaces the default smooth scroll with
 * one that moves at a set speed per inch of screen. When the target item is not yet laid out, the
 * scroller jumps straight to it instead of scrolling through the items in between.
 */
package com.dorvolio.chesscoach.chat

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ChatLayoutManagerWithSmoothScroll(
    private val context: Context,
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    companion object {
        /**
         * Scroll speed is this value divided by the screen's densityDpi, giving milliseconds per
         * pixel. For example, at 480 dpi each pixel takes 300 / 480 = 0.625 ms.
         */
        private const val MILLISECONDS_PER_INCH = 300f
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Uses the layout manager's own direction calculation, so the scroll follows this
                // list's vertical orientation.
                return this@ChatLayoutManagerWithSmoothScroll.computeScrollVectorForPosition(targetPosition)
            }

            // Runs while the target is still off screen. Jumping avoids a long animation through
            // every item in between.
            override fun updateActionForInterimTarget(action: RecyclerView.SmoothScroller.Action) {
                // Jump straight to the target position
                action.jumpTo(position)
            }
        }

        // The target must be set before startSmoothScroll so the scroller knows which item to
        // seek.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
