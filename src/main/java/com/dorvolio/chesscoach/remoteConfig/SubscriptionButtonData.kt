/*
 * Holds three SignUpButtonRemoteValues, one per subscription state, so they can be passed in a
 * Parcel or read from JSON.
 */
package com.dorvolio.chesscoach.remoteConfig

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SubscriptionButtonData(
    val trialAvailable: SignUpButtonRemoteValues,
    val trialNotAvailable: SignUpButtonRemoteValues,
    val subscribed: SignUpButtonRemoteValues,
) : Parcelable
