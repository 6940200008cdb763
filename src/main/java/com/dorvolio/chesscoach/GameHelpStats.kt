/*
 * Holds a game's undo and hint figures as LabeledValue objects, decoded by a generated Moshi
 * adapter and Parcelable for passing between Android components.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GameHelpStats(
    @Json(name = "undos") val undos: LabeledValue,
    @Json(name = "hints") val hints: LabeledValue,
) : Parcelable
