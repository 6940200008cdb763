/*
 * Pairs a Coach id with an enabled flag; Moshi reads it from JSON and Android can parcel it.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class SelectCoachItem(
  @Json(name = "id") public val id: Coach,
  @Json(name = "isEnabled") public val isEnabled: Boolean,
) : Parcelable
