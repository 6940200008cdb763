/*
 * Holds one menu slider's identifier, bounds and current value. The class is parcelable, and Moshi
 * maps it to JSON keys of the same names.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MenuElementSlider(
  @Json(name="id")
  val id: MenuSlider,
  @Json(name="min")
  val min: Float,
  @Json(name="max")
  val max: Float,
  @Json(name="value")
  val value: Float
) : Parcelable
