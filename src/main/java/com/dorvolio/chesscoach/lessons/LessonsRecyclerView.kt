/*
 * A RecyclerView that adds one LessonItemDecoration, built from the context and this view, when
 * constructed.
 */
package com.dorvolio.chesscoach.lessons

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class LessonsRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        addItemDecoration(LessonItemDecoration(context, this))
    }
}
