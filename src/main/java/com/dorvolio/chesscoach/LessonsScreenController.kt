/*
 * Binds the lessons screen's list and score label to State, and reports clicks and showcase
 * geometry back through eventsSink. doUpdateUi fills the adapter first, then finds the showcased
 * lesson's position, scrolls to it and locks scrolling while a showcase is set. A global layout
 * listener re-runs updateShowcaseArea after each layout pass. That way the lesson's on-screen
 * rectangle is reported once its view exists, not only at the moment the state arrives.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.dorvolio.chesscoach.lessons.LessonsAdapter
import com.dorvolio.chesscoach.lessons.LessonsRecyclerView
import com.dorvolio.chesscoach.lessons.OnLessonItemClickListener
import com.dorvolio.chesscoach.locale.LocaleUtils

import kotlinx.parcelize.Parcelize

class LessonsScreenController(
    rootView: View,
    val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    localeUtils: LocaleUtils,
) : UiController<LessonsScreenController.State>(deviceConfiguration) {

    companion object {
        /**
         * Column share of a type-1 item; type-0 items span the whole row instead.
         */
        const val TILE_SPAN_COUNT = 1
    }

    private val lessonsScoreTv: TextView = rootView.findViewById(R.id.lessonsScoreTv)
    private val lessonsView: LessonsRecyclerView = rootView.findViewById(R.id.lessonsRv)
    private val lessonsLayoutManager: LessonsLayoutManager = setupLayoutManager()

    /**
     * Set only while the showcased lesson is found in the adapter; null means no showcase, which
     * also unlocks scrolling.
     */
    private var showcaseForLessonId: String? = null

    private val lessonItemListener = object : OnLessonItemClickListener {
        override fun onItemClick(lessonsTileItem: LessonsItem.LessonsTileItem) {
            eventsSink.invoke(UiEvent.LessonItemClicked(lessonsTileItem))
        }
    }
    private val lessonsAdapter = LessonsAdapter(lessonItemListener, localeUtils)

    init {
        lessonsView.adapter = lessonsAdapter
        setupGlobalViewListener(lessonsView)
    }

    private fun setupGlobalViewListener(view: View) {
        val vtObserver = view.viewTreeObserver
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateShowcaseArea() }
        // A dead observer cannot take listeners, and then the showcase area updates only from
        // doUpdateUi.
        if (vtObserver.isAlive) {
            vtObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    private fun setupLayoutManager(): LessonsLayoutManager {
        val columnCount = lessonsView.resources.getInteger(R.integer.lessons_columns_count)
        val manager = LessonsLayoutManager(
            lessonsView.context,
            columnCount,
        )
        // The lookup reads lessonsAdapter only when spans are requested during layout, because
        // that field is not yet assigned when this runs from the property initializer. With 3
        // columns, a type-0 item fills a row while type-1 items sit three per row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (lessonsAdapter.getItemViewType(position)) {
                    0 -> manager.spanCount
                    1 -> TILE_SPAN_COUNT
                    else -> throw IllegalStateException("Missing span declaration for received view type")
                }
            }

        }
        lessonsView.layoutManager = manager
        return manager
    }

    private fun updateShowcaseArea() {
        val uiEvent = showcaseForLessonId?.let { showcaseLessonId ->
            val lessonIndex = lessonsAdapter.findLessonPosition(showcaseLessonId)
            // Null while the item has no laid-out view, for example right after scrollToPosition.
            // Then no event is sent, and the next global layout pass tries again.
            lessonsLayoutManager.findViewByPosition(lessonIndex)?.let { lessonView ->
                val location = intArrayOf(0, 0)
                lessonView.getLocationOnScreen(location)

                // Left and top are ints, right and bottom floats: a view at (40, 300) sized
                // 200x120 gives 40, 300, 240.0, 420.0.
                UiEvent.ShowcaseAreaChanged(
                    ShowcaseArea(
                        left = location[0],
                        top = location[1],
                        right = location[0] + lessonView.width.toFloat(),
                        bottom = location[1] + lessonView.height.toFloat(),
                    ),
                )
            }
        }

        uiEvent?.let {
            eventsSink.invoke(uiEvent)
        }
    }

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        // Items are updated first so that findLessonPosition below searches the new list.
        lessonsAdapter.updateItems(newState.lessonsMenuState.lessonsItemsData)
        // With zero maximum points the label is hidden, though its text is still set below.
        lessonsScoreTv.visibility = if (newState.lessonsMenuState.maximumPoints > 0) View.VISIBLE else View.GONE
        lessonsScoreTv.text = localeUtils.getLocalizedString(
            R.string.lessons_points_progress_info,
            newState.lessonsMenuState.points,
            newState.lessonsMenuState.maximumPoints,
        )

        if (newState.showcaseState is ShowcaseState.LessonShowcase) {
            val lessonIndex = lessonsAdapter.findLessonPosition(newState.showcaseState.lessonId)
            // A negative index means the lesson is not in the list, so the showcase is dropped.
            if (lessonIndex >= 0) {
                showcaseForLessonId = newState.showcaseState.lessonId
                lessonsView.scrollToPosition(lessonIndex)
            } else {
                showcaseForLessonId = null
            }
        } else {
            showcaseForLessonId = null
        }
        updateShowcaseArea()

        // Scrolling is locked exactly while a lesson is being showcased.
        lessonsLayoutManager.scrollEnabled = showcaseForLessonId == null
    }

    override fun extractState(state: AppState): State {
        return State(
            lessonsMenuState = state.lessonsMenuState,
            showcaseState = state.showcaseState,
        )
    }

    @Parcelize
    data class State(
        val lessonsMenuState: LessonsMenuState,
        val showcaseState: ShowcaseState,
    ) : Parcelable
}
