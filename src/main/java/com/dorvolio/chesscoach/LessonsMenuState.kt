/*
 * Parcelable snapshot of the lessons menu, holding earned and maximum points plus the
 * header-and-lessons groups; empty() gives zero points and no groups.
 */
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
        fun empty(): LessonsMenuState {
            return LessonsMenuState(
                0,
                0,
                listOf()
            )
        }
    }

}
