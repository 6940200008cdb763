/*
 * Describes a menu that can be parsed from JSON and passed between components as a Parcelable.
 * Moshi's generated adapter maps each same-named key. Only subtitle may be null or absent; any
 * other missing key fails parsing.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FancyMenuData(
    @Json(name = "id") val id: String,
    @Json(name = "prompt") val prompt: String,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "hasBackButton") val hasBackButton: Boolean,
    @Json(name = "menuOptions") val menuOptions: List<FancyMenuOption>,
    @Json(name = "isDismissible") val isDismissible: Boolean,
    @Json(name = "hasCloseButton") val hasCloseButton: Boolean
) : Parcelable
