/*
 * Represents the showcase to present as a parcelable sealed type. toShowcaseData maps each case
 * back to a ShowcaseData and passes unsupported data through unchanged.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ShowcaseState : Parcelable {

    /**
     * The when has no else branch, so any new subclass must add its own branch here.
     */
    fun toShowcaseData(): ShowcaseData {
        return when (this) {
            is LessonShowcase -> ShowcaseData("LESSON", lessonId)
            NoShowcase -> ShowcaseData("")
            is UnsupportedShowcase -> showcaseData
        }
    }

    @Parcelize
    data class LessonShowcase(
        val lessonId: String
    ) : ShowcaseState()

    @Parcelize
    object NoShowcase : ShowcaseState()

    @Parcelize
    data class UnsupportedShowcase(
        val showcaseData: ShowcaseData
    ) : ShowcaseState()
}
