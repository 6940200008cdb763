/*
 * Same shape as LabeledString but with an integer value, also serialized by Moshi and Parcelable.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LabeledValue(
    @Json(name = "label") val label: String,
    @Json(name = "value") val value: Int,
) : Parcelable
