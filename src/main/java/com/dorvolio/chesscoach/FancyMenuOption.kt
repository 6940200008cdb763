/*
 * Describes one menu row: a required title and three required flags, plus an optional id and up to
 * three optional FancyMenuElement slots (left, right and bottom). JSON mapping comes from the
 * Moshi annotations. Parcel support writes fields in a fixed order that createFromParcel reads
 * back in the same order. Each element slot is a presence flag followed by that element's own
 * parcel layout, so any change to FancyMenuElement's layout changes this one too.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FancyMenuOption(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String,
    @Json(name = "leftElement") val leftElement: FancyMenuElement?,
    @Json(name = "rightElement") val rightElement: FancyMenuElement?,
    @Json(name = "bottomElement") val bottomElement: FancyMenuElement?,
    @Json(name = "isSelected") val isSelected: Boolean,
    @Json(name = "isBorderless") val isBorderless: Boolean,
    @Json(name = "dismissMenuOnTap") val dismissMenuOnTap: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString also accepts null, so a missing id needs no flag.
        parcel.writeString(id)
        parcel.writeString(title)
        // Each element slot writes 0 when empty, or 1 followed by the element's own fields.
        if (leftElement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            leftElement.writeToParcel(parcel, flags)
        }
        if (rightElement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightElement.writeToParcel(parcel, flags)
        }
        if (bottomElement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bottomElement.writeToParcel(parcel, flags)
        }
        // The three flags are stored as the ints 1 and 0, in the order read back below.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isBorderless) 1 else 0)
        parcel.writeInt(if (dismissMenuOnTap) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FancyMenuOption> = object : Parcelable.Creator<FancyMenuOption> {
            // Fields are read in exactly the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): FancyMenuOption =
                FancyMenuOption(
                    id = parcel.readString(),
                    title = parcel.readString()!!,
                    leftElement = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // FancyMenuElement's CREATOR consumes exactly what its writeToParcel
                        // wrote, leaving the parcel at the next slot's flag.
                        FancyMenuElement.CREATOR.createFromParcel(parcel)
                    },
                    rightElement = if (parcel.readInt() == 0) {
                        null
                    } else {
                        FancyMenuElement.CREATOR.createFromParcel(parcel)
                    },
                    bottomElement = if (parcel.readInt() == 0) {
                        null
                    } else {
                        FancyMenuElement.CREATOR.createFromParcel(parcel)
                    },
                    isSelected = parcel.readInt() != 0,
                    isBorderless = parcel.readInt() != 0,
                    dismissMenuOnTap = parcel.readInt() != 0,
                )

            override fun newArray(size: Int): Array<FancyMenuOption?> = arrayOfNulls(size)
        }
    }
}
