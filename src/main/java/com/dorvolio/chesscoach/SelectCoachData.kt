/*
 * Groups the titles, subtitles and item lists for coaches and challengers, plus the text for a
 * locked challenger; it is Moshi-readable and Parcelable.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * All eight properties are non-nullable with no defaults, so the generated adapter requires every
 * key to be present.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SelectCoachData(
    @Json(name = "coachesTitle") val coachesTitle: String,
    @Json(name = "coachesSubtitle") val coachesSubtitle: String,
    @Json(name = "coaches") val coaches: List<SelectCoachItem>,
    @Json(name = "challengersTitle") val challengersTitle: String,
    @Json(name = "challengersSubtitle") val challengersSubtitle: String,
    @Json(name = "challengers") val challengers: List<SelectChallengerItem>,
    @Json(name = "challengerLockedTitle") val challengerLockedTitle: String,
    @Json(name = "challengerLockedText") val challengerLockedText: String,
) : Parcelable
