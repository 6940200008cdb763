package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

/**
 * The highlighted area of the showcase in screen coordinates: left and top are the view's
 * location on screen, right and bottom add its width and height.
 */
data class ShowcaseArea(
    val left: Int,
    val top: Int,
    val right: Float,
    val bottom: Float,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(left)
        dest.writeInt(top)
        dest.writeFloat(right)
        dest.writeFloat(bottom)
    }

    companion object CREATOR : Parcelable.Creator<ShowcaseArea> {
        override fun createFromParcel(parcel: Parcel): ShowcaseArea {
            return ShowcaseArea(
                left = parcel.readInt(),
                top = parcel.readInt(),
                right = parcel.readFloat(),
                bottom = parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<ShowcaseArea?> = arrayOfNulls(size)
    }
}
