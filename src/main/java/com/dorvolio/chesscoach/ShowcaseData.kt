/*
 * Holds a showcase kind string and an optional target read from JSON, and maps them to a
 * ShowcaseState.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShowcaseData(
  @Json(name = "value") val value: String,
  @Json(name = "target") val target: String? = null,
) : Parcelable {
  companion object {
    const val NONE = ""
    const val LESSON = "LESSON"
  }

  /**
   * LESSON with a target becomes LessonShowcase and NONE becomes NoShowcase; LESSON without a
   * target, and any other value, become UnsupportedShowcase holding this data.
   */
  val showcaseState: ShowcaseState
    get() = when (value) {
      LESSON -> {
        if (target != null) {
          ShowcaseState.LessonShowcase(target)
        } else {
          ShowcaseState.UnsupportedShowcase(this)
        }
      }

      NONE -> ShowcaseState.NoShowcase

      else -> ShowcaseState.UnsupportedShowcase(this)
    }
}
