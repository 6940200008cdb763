/*
 * Holds one lesson's entry as read from JSON, with each property bound to a key of the same name,
 * and Moshi builds its adapter from these annotations.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Lesson(
    @Json(name = "codename") val codename: String,
    @Json(name = "name") val name: String,
    @Json(name = "points") val points: Int,
    @Json(name = "maxPoints") val maxPoints: Int,
    @Json(name = "locked") val locked: Boolean,
    @Json(name = "progress") val progress: Int,
    @Json(name = "progressToPoint") val progressToPoint: Int,
    @Json(name = "everCompleted") val everCompleted: Boolean,
    @Json(name = "isStarted") val isStarted: Boolean
)
