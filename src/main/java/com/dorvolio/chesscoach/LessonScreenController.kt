/*
 * Drives the lesson screen. It wires the back button to emit LessonBackButtonClicked and nests a
 * game controller in lesson mode for the board area. On each state update it shows the lesson
 * title and a chapter counter.
 */
package com.dorvolio.chesscoach

import android.view.View
import android.widget.TextView
import com.dorvolio.chesscoach.locale.LocaleUtils
import kotlinx.coroutines.CoroutineScope

class LessonScreenController(
    rootView: View,
    eventsSink: (UiEvent) -> Unit,
    coroutineScope: CoroutineScope,
    deviceConfiguration: DeviceConfiguration,
) : UiController<LessonScreenState>(deviceConfiguration) {
    private val lessonTitleView: TextView = rootView.findViewById(R.id.lesson_title_text)
    private val lessonProgressView: TextView = rootView.findViewById(R.id.lesson_progress)

    init {
        rootView.findViewById<View>(R.id.leave_lesson_button).setOnClickListener {
            eventsSink(UiEvent.LessonBackButtonClicked)
        }
        val gameScreenView = rootView.findViewById<View>(R.id.lesson_game)
        addChildController(GameScreenController(gameScreenView, eventsSink, coroutineScope, GameScreenMode.LESSON, deviceConfiguration))
    }

    /**
     * Yields null when titleInfo or either chapter field is absent. Otherwise the zero-based
     * chapterIndex is shown one-based: index 2 of 5 passes "3", "5" and "/" to uniteWithDelimiter.
     */
    private fun progressString(
        titleInfo: CoachEngine.LessonTitleInfo?,
        localeUtils: LocaleUtils,
    ): String? {
        val chapterIndex = titleInfo?.chapterIndex ?: return null
        val chaptersCount = titleInfo.chaptersCount ?: return null
        return localeUtils.uniteWithDelimiter(
            (chapterIndex + 1).toString(),
            chaptersCount.toString(),
            "/",
        )
    }

    /**
     * A null progress string leaves the progress view empty, and a missing title shows as an empty
     * string. Layout is requested on both views because either text's length can change.
     */
    override fun doUpdateUi(oldState: LessonScreenState?, newState: LessonScreenState, localeUtils: LocaleUtils) {
        lessonTitleView.text = newState.titleInfo?.title.orEmpty()
        lessonProgressView.text = progressString(newState.titleInfo, localeUtils)
        lessonTitleView.requestLayout()
        lessonProgressView.requestLayout()
    }

    override fun extractState(state: AppState): LessonScreenState = state.lessonState
}
