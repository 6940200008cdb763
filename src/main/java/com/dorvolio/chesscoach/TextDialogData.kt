package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Optional extras of a text popup. Every field may be absent, so TextDialogData() is a plain
 * dismissible text without buttons.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class TextDialogData(
    @Json(name = "userInterfaceEventIdOnDismiss") val userInterfaceEventIdOnDismiss: UserInterfaceEventType? = null,
    @Json(name = "buttons") val buttons: List<DialogButton>? = null,
    @Json(name = "achievement") val achievement: Achievement? = null,
    @Json(name = "isDismissible") val isDismissible: Boolean? = null,
    @Json(name = "challenger") val challenger: Challenger? = null,
) : Parcelable
