/*
 * Describes one arrow from one square to another in a given colour, which can go to JSON through a
 * generated Moshi adapter and into a Parcel.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import com.dorvolio.chessboard.Square

@JsonClass(generateAdapter = true)
data class Arrow(
    val from: Square,
    val to: Square,
    val color: ArrowColor,
) : Parcelable {

    /**
     * Writes the squares through SquareParceler's write extension, from before to, and then the
     * colour as its enum name. createFromParcel reads the same three values in the same order, so
     * the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(SquareParceler) {
            from.write(parcel, flags)
            to.write(parcel, flags)
        }
        parcel.writeString(color.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Arrow> {

        override fun createFromParcel(parcel: Parcel): Arrow {
            return Arrow(
                SquareParceler.create(parcel),
                SquareParceler.create(parcel),
                ArrowColor.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<Arrow?> {
            return arrayOfNulls(size)
        }
    }
}
