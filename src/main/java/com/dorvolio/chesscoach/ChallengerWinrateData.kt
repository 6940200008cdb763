/*
 * Holds one opponent's win rate with a display name; the JSON key challengerId maps to the enum
 * through its @Json names.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ChallengerWinrateData(
    @Json(name = "challengerId") val challenger: Challenger,
    @Json(name = "challengerName") val challengerName: String,
    @Json(name = "data") val data: Winrate,
) : Parcelable
