/*
 * Pairs a label with a text value, written by Moshi under the keys label and value, and can be
 * passed as a Parcelable.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LabeledString(
    @Json(name = "label") val label: String,
    @Json(name = "value") val value: String,
) : Parcelable
