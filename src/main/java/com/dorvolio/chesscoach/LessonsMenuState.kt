package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LessonsMenuState(
    val points: Int,
    val maximumPoints: Int,
    val lessonsItemsData: List<HeaderAndLessons>
) : Parcelable {

    companion object {
        /**
         * Zero points, zero maximum and an empty section list.
         */
        fun empty(): LessonsMenuState {
            return LessonsMenuState(
                0,
                0,
                listOf()
            )
        }
    }

}

/**
 * As lessons/LessonsAdapter.kt builds them (that file stays out of the build with the lessons
 * screen); the game loop builds the lessons menu state with it.
 *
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
