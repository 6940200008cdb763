/*
 * Holds one game's summary for display. Moshi reads and writes it as JSON under the keys given
 * below. Parcelable lets it be passed between Android components.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * progress and buttons fall back to empty lists when their keys are absent from JSON.
 * againstCommentString is the only property that may be null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class GameSummary(
    @Json(name = "title")
    val title: String,
    @Json(name = "withHelp")
    val withHelp: GameHelpStats,
    @Json(name = "winrate")
    val winrate: Winrate,
    @Json(name = "winrateComment")
    val winrateComment: String,
    @Json(name = "againstString")
    val againstString: String,
    @Json(name = "againstCommentString")
    val againstCommentString: String?,
    @Json(name = "movesSummary")
    val movesSummary: MovesSummary,
    @Json(name = "progressString")
    val progressString: String,
    @Json(name = "progress")
    val progress: List<GameProgressItem> = emptyList(),
    @Json(name = "buttons")
    val buttons: List<DialogButton> = emptyList(),
    @Json(name = "movesDefinition")
    val movesDefinition: MovesDefinition,
) : Parcelable
