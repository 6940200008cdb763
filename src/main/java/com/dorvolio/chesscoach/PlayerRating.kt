/*
 * Holds a rating string and its commentary as an immutable value that can be put into a Parcel.
 * writeToParcel and createFromParcel must handle the two strings in the same order.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

data class PlayerRating(val rating: String, val commentary: String) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PlayerRating> = object : Parcelable.Creator<PlayerRating> {
            override fun createFromParcel(parcel: Parcel): PlayerRating {
                // Reads rating first, then commentary, matching the write order below. The !!
                // throws if either string comes back null.
                return PlayerRating(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PlayerRating?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rating)
        parcel.writeString(commentary)
    }

    override fun describeContents(): Int {
        return 0
    }
}
