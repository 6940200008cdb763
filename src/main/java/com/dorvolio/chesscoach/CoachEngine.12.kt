package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

// Nested Parcelable data types for lesson title information and subscription status.
interface CoachEngine {

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class LessonTitleInfo(
        @Json(name = "title") val title: String,
        @Json(name = "chapterIndex") val chapterIndex: Int?,
        @Json(name = "chaptersCount") val chaptersCount: Int?,
    ) : Parcelable

    /**
     * Only activeProductIdentifier may be null or absent. Every other field must be present in the
     * JSON, or the generated adapter throws.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class SubscriptionStatus(
        @Json(name = "isSubscribed") val isSubscribed: Boolean,
        @Json(name = "isFreeTrialAvailable") val isFreeTrialAvailable: Boolean,
        @Json(name = "activeProductIdentifier") val activeProductIdentifier: String?,
        @Json(name = "periodType") val periodType: String,
        @Json(name = "willRenew") val willRenew: Boolean,
        @Json(name = "subscriptionDuration") val subscriptionDuration: String,
        @Json(name = "subscriptionStore") val subscriptionStore: String,
    ) : Parcelable
}
