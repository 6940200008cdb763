/*
 * Flattens lesson sections into one list of header and tile rows for a RecyclerView, with each
 * section's header followed by its lessons. The view type of each row decides which holder is
 * created and which bind is called. Tile clicks reach the listener through each
 * LessonsItemViewHolder. updateItems replaces the whole list at once.
 */
package com.dorvolio.chesscoach.lessons

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvolio.chesscoach.HeaderAndLessons
import com.dorvolio.chesscoach.LessonSection
import com.dorvolio.chesscoach.LessonsItem
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.helpers.inflate
import com.dorvolio.chesscoach.locale.LocaleUtils

class LessonsAdapter(
    private val lessonItemClickListener: OnLessonItemClickListener,
    private val localeUtils: LocaleUtils,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val HEADER_ITEM_TYPE = 0
        const val TILE_ITEM_TYPE = 1
    }

    /**
     * This when has no else branch, so every LessonsItem subtype must map to a view type.
     */
    private fun itemType(item: LessonsItem) = when (item) {
        is LessonsItem.LessonsHeaderItem -> HEADER_ITEM_TYPE
        is LessonsItem.LessonsTileItem -> TILE_ITEM_TYPE
    }

    private val items = mutableListOf<LessonsItem>()

    /**
     * Returns the adapter position of the first tile whose codename matches, or -1 when none does.
     * Headers are skipped but still count in positions, so the first lesson of the first section
     * is at 1.
     */
    fun findLessonPosition(codename: String): Int {
        items.forEachIndexed { index, item ->
            when (item) {
                is LessonsItem.LessonsHeaderItem -> Unit
                is LessonsItem.LessonsTileItem -> if (item.codename == codename) return index
            }
        }
        return -1
    }

    operator fun get(index: Int): LessonsItem = items[index]

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return itemType(items[position])
    }

    /**
     * The casts hold because getItemViewType and onCreateViewHolder pair headers and tiles with
     * their holder types. The mastered label is looked up again on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderItemViewHolder -> holder.bind(items[position] as LessonsItem.LessonsHeaderItem)
            is LessonsItemViewHolder -> holder.bind(items[position] as LessonsItem.LessonsTileItem, localeUtils.getLocalizedString(R.string.mastered))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_ITEM_TYPE -> HeaderItemViewHolder(parent.inflate(R.layout.item_header))
            // The root of the item_tile layout must be a LessonItemTile, or this cast throws.
            TILE_ITEM_TYPE -> LessonsItemViewHolder(parent.inflate(R.layout.item_tile) as LessonItemTile, lessonItemClickListener)
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    /**
     * Clearing first keeps repeated calls from duplicating rows. notifyDataSetChanged rebinds
     * every visible row, since no finer change is reported.
     */
    fun updateItems(sectionsData: List<HeaderAndLessons>) {
        items.clear()
        sectionsData.forEach {
            items.add(it.headerItem)
            items.addAll(it.lessonsItems)
        }
        notifyDataSetChanged()
    }

}

/**
 * indexInSection is the lesson's zero-based index within its own section. indexOf returns the first
 * match, so equal lessons share a number. missingProgressToNextLesson is progressToPoint minus
 * progress.
 */
fun List<LessonSection>.toLessonsItems() =
    map { section ->
        HeaderAndLessons(
            headerItem = LessonsItem.LessonsHeaderItem(title = section.sectionName),
            lessonsItems = section.lessons.map { lesson ->
                LessonsItem.LessonsTileItem(
                    indexInSection = section.lessons.indexOf(lesson),
                    codename = lesson.codename,
                    title = lesson.name,
                    points = lesson.points,
                    locked = lesson.locked,
                    maxPoints = lesson.maxPoints,
                    progress = lesson.progress,
                    missingProgressToNextLesson = lesson.progressToPoint - lesson.progress,
                    lesson
                        .everCompleted,
                    lesson.isStarted
                )
            }
        )
    }
