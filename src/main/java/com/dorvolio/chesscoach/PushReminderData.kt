/*
 * A push reminder payload with an id, a title, a message and a timestamp, written to JSON under
 * those same key names and passable as a Parcelable.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PushReminderData(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "message") val message: String,
    @Json(name = "timestampMs") val timestampMs: Long,
) : Parcelable
