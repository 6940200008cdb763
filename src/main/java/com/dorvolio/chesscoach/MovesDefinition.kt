/*
 * Groups a title with four category definitions for great moves, good moves, mistakes and
 * blunders. Each category is a MovesCategoryDefinition, so its JSON must carry both title and
 * text.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MovesDefinition(
    @Json(name = "title")
    val title: String,
    @Json(name = "greatMoves")
    val greatMoves: MovesCategoryDefinition,
    @Json(name = "goodMoves")
    val goodMoves: MovesCategoryDefinition,
    @Json(name = "mistakes")
    val mistakes: MovesCategoryDefinition,
    @Json(name = "blunders")
    val blunders: MovesCategoryDefinition,
) : Parcelable
