package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

import ba.i_2
import ba.m_2

/**
 * Property names and order must stay in step with FeedbackDataJsonAdapter.
 */
@m_2(generateAdapter = true)
data class FeedbackData(
    @i_2(name = "initialSkillLevel") val initialSkillLevel: String,
    @i_2(name = "currentSkillLevel") val currentSkillLevel: String,
    @i_2(name = "subject") val subject: String
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Strings are written in a fixed order that createFromParcel reads back in the same order.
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
