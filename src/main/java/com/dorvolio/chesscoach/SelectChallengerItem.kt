/*
 * Pairs a challenger identifier with an enabled flag; Moshi generates its JSON adapter and
 * Parcelize makes it Parcelable.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SelectChallengerItem(
    @Json(name = "id") val id: Challenger,
    @Json(name = "isEnabled") val isEnabled: Boolean,
) : Parcelable
