/*
 * Holds an optional UserInterfaceEventType and an optional string id, both null by default, with
 * Moshi JSON and Parcelable support.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class InputDialogData(
    @Json(name = "userInterfaceEventIdOnDismiss") val userInterfaceEventIdOnDismiss: UserInterfaceEventType? = null,
    @Json(name = "id") val id: String? = null,
) : Parcelable
