package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Represents the player's win, loss and draw rates.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Winrate(
    @Json(name = "player_won") val playerWon: LabeledString,
    @Json(name = "player_lost") val playerLost: LabeledString,
    @Json(name = "draw") val draw: LabeledString,
) : Parcelable
