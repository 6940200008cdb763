/*
 * A title and subtitle pair that Moshi reads from JSON and that can be passed between Android
 * components as a Parcelable.
 */
package com.dorvolio.chesscoach.remoteConfig

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SignUpButtonRemoteValues(
    val title: String,
    val subtitle: String
) : Parcelable
