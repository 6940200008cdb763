/*
 * Holds the three strings sent with a feedback report and lets them travel both as JSON, through
 * the Moshi adapter requested by the annotation, and as an Android Parcel.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackData(
    @Json(name = "initialSkillLevel") val initialSkillLevel: String,
    @Json(name = "currentSkillLevel") val currentSkillLevel: String,
    @Json(name = "subject") val subject: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Fields are written in declaration order, and Creator reads them back in that same order, so
     * the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(initialSkillLevel)
        dest.writeString(currentSkillLevel)
        dest.writeString(subject)
    }

    class Creator : Parcelable.Creator<FeedbackData> {
        override fun createFromParcel(parcel: Parcel) = FeedbackData(
            initialSkillLevel = parcel.readString()!!,
            currentSkillLevel = parcel.readString()!!,
            subject = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<FeedbackData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackData> = Creator()
    }
}
