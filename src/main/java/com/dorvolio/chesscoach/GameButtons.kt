/*
 * Holds the left, center and right buttons, read from JSON under those keys and passable between
 * Android components as a Parcelable.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GameButtons(
  @Json(name = "left") val left: ButtonData,
  @Json(name = "center") val center: ButtonData,
  @Json(name = "right") val right: ButtonData,
) : Parcelable
