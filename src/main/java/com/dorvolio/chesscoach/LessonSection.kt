/*
 * Groups a named section's lessons, as parsed from JSON by Moshi.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LessonSection(
    @Json(name = "sectionName") val sectionName: String,
    @Json(name = "lessons") val lessons: List<Lesson>
)
