/*
 * Grid layout manager whose scrolling in both directions can be switched off at runtime through
 * scrollEnabled, without changing the column count.
 */
package com.dorvolio.chesscoach

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

class LessonsLayoutManager(context: Context, val columnsCount: Int) :
    GridLayoutManager(context, columnsCount) {
    var scrollEnabled = true

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
