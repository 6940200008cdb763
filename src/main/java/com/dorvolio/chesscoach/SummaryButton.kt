/*
 * Pairs a label with an action string, both mapped to JSON keys of the same names for the
 * generated adapter. writeToParcel stores the two strings in the order CREATOR reads them back.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SummaryButton(
    @Json(name = "label") val label: String,
    @Json(name = "action") val action: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(action)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<SummaryButton> {
            // Both strings are asserted non-null when read.
            override fun createFromParcel(parcel: Parcel) = SummaryButton(
                label = parcel.readString()!!,
                action = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<SummaryButton?> = arrayOfNulls(size)
        }
    }
}
