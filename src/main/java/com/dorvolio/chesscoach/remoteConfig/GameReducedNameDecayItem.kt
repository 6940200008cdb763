/*
 * Pairs a game number with a decay factor, parsed from JSON through a Moshi adapter. It is
 * parceled as an int followed by a float, and createFromParcel reads the two values back in that
 * same order.
 */
package com.dorvolio.chesscoach.remoteConfig

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameReducedNameDecayItem(
    val game: Int,
    val decay: Float,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GameReducedNameDecayItem> {
        override fun createFromParcel(parcel: Parcel): GameReducedNameDecayItem {
            return GameReducedNameDecayItem(
                parcel.readInt(),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<GameReducedNameDecayItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the two fields with no null flag or length. The enclosing GameReducedNameDecay writes
     * the presence flag before it calls this method.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(game)
        parcel.writeFloat(decay)
    }
}
