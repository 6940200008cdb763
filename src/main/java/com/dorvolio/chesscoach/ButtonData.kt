/*
 * Pairs a tap event type with an icon; Moshi generates its JSON adapter and Parcelize its
 * Parcelable code.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ButtonData(
    @Json(name = "tapEventId") val tapEventId: UserInterfaceEventType,
    @Json(name = "icon") val icon: Icon,
) : Parcelable
