/*
 * Models the rows of a lessons list as either a section header or a lesson tile, both Parcelable
 * so they can be written to an Android Parcel.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LessonsItem : Parcelable {
    @Parcelize
    data class LessonsHeaderItem(val title: String) : LessonsItem()
    @Parcelize
    data class LessonsTileItem(
        val indexInSection: Int,
        val codename: String,
        val title: String,
        val points: Int,
        val locked: Boolean,
        val maxPoints: Int,
        val progress: Int,
        val missingProgressToNextLesson: Int,
        val everCompleted: Boolean,
        val isStarted: Boolean,
    ) : LessonsItem()
}
