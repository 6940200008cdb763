/*
 * Holds one JSON-decoded progress entry: an id, a name, the points before and after a game, and a
 * maximum points value.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GameProgressItem(
    @Json(name = "id") val id: String,
    @Json(name = "pointsBeforeGame") val pointsBeforeGame: Int,
    @Json(name = "pointsAfterGame") val pointsAfterGame: Int,
    @Json(name = "maxProgressPoints") val maxProgressPoints: Int,
    @Json(name = "name") val name: String,
) : Parcelable
