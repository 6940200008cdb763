package com.dorvolio.chesscoach.iterable

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class IterableUserData(
    @Json(name = "activeProductIdentifier")
    val activeProductIdentifier: String,
    @Json(name = "currentSkillLevel")
    val currentSkillLevel: String,
    @Json(name = "initialSkillLevel")
    val initialSkillLevel: String?,
    @Json(name = "isFreeTrialAvailable")
    val isFreeTrialAvailable: Boolean,
    @Json(name = "isSubscribed")
    val isSubscribed: Boolean,
    @Json(name = "numberOfGamesCompletedForAllDevices")
    val numberOfGamesCompletedForAllDevices: Int,
    @Json(name = "playerName")
    val playerName: String?,
    @Json(name = "subscriptionDuration")
    val subscriptionDuration: String,
    @Json(name = "subscriptionPeriodType")
    val subscriptionPeriodType: String,
    @Json(name = "subscriptionStore")
    val subscriptionStore: String,
    @Json(name = "subscriptionWillRenew")
    val subscriptionWillRenew: Boolean,
    @Json(name = "shouldGetPushNotificationsFromIterable")
    val shouldGetPushNotificationsFromIterable: Boolean,
    @Json(name = "crmDailyGameRemindersStatus")
    val crmDailyGameRemindersStatus: Boolean,
) : Parcelable
