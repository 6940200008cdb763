/*
 * Pairs one lessons header with its tile items as one Parcelable value.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderAndLessons(val headerItem: LessonsItem.LessonsHeaderItem, val lessonsItems: List<LessonsItem.LessonsTileItem>) :
    Parcelable
