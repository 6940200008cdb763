/*
 * Holds the home screen's win-rate block plus three display strings, filled from JSON by a
 * generated Moshi adapter and passed between Android components as a Parcelable. Reading and
 * writing must keep the same field order: nested Winrate, title, subtitle, milestone.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class WinrateHomeScreenData(
        @Json(name = "winrateForHomeString") val winrate: Winrate,
        @Json(name = "titleString") val titleString: String,
        @Json(name = "subtitleString") val subtitleString: String,
        @Json(name = "nextMilestoneString") val nextMilestoneString: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WinrateHomeScreenData> = object : Parcelable.Creator<WinrateHomeScreenData> {
            // Reads fields in the order writeToParcel wrote them; a null string throws at the
            // not-null assertion.
            override fun createFromParcel(parcel: Parcel): WinrateHomeScreenData = WinrateHomeScreenData(
                    parcelableCreator<Winrate>().createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
            override fun newArray(size: Int): Array<WinrateHomeScreenData?> = arrayOfNulls(size)
        }

        /**
         * Builds an instance whose nested labels and strings are all empty.
         */
        fun default() = WinrateHomeScreenData(
                Winrate(LabeledString("", ""), LabeledString("", ""), LabeledString("", "")),
                "",
                "",
                ""
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Called directly, so no class name is written, which is why the creator reads Winrate
        // through parcelableCreator.
        winrate.writeToParcel(parcel, flags)
        parcel.writeString(titleString)
        parcel.writeString(subtitleString)
        parcel.writeString(nextMilestoneString)
    }
}
