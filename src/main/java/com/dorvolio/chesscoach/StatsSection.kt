/*
 * Parcelable JSON record pairing a stats label and an icon with a list of labeled strings.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class StatsSection(
    val label: String,
    val icon: Icon,
    val list: List<LabeledString>,
) : Parcelable
