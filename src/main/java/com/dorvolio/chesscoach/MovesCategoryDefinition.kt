/*
 * Holds the title and text of one category of moves, readable from JSON and passable in parcels.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize @JsonClass(generateAdapter = true)
data class MovesCategoryDefinition(
    @Json(name = "title")
    val title: String,
    @Json(name = "text")
    val text: String,
) : Parcelable
