/*
 * Groups per-opponent win rates under a label and icon; Moshi finds its generated adapter by the
 * name ChallengersWinrateSectionJsonAdapter.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ChallengersWinrateSection(
    @Json(name = "label") val label: String,
    @Json(name = "icon") val icon: Icon,
    @Json(name = "data") val data: List<ChallengerWinrateData>,
) : Parcelable
