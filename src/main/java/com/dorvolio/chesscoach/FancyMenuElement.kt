/*
 * Holds one menu element's optional parts (icon id, switch state, text, badge number and slider)
 * and carries them through JSON via the Moshi annotations and through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must agree exactly on field order and encoding, since
 * a Parcel carries no field names.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class FancyMenuElement(
    @Json(name = "iconId") val iconId: String?,
    @Json(name = "switchState") val switchState: Boolean?,
    @Json(name = "text") val text: String?,
    @Json(name = "badge") val badge: Int?,
    @Json(name = "slider") val slider: MenuElementSlider?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconId)
        // A nullable primitive is stored as a presence flag, then the value: null writes a single
        // 0, true writes 1,1 and false writes 1,0.
        if (switchState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (switchState) 1 else 0)
        }
        parcel.writeString(text)
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badge)
        }
        if (slider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The slider writes its own fields inline after the flag, using the same flags
            // argument.
            slider.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FancyMenuElement> = object : Parcelable.Creator<FancyMenuElement> {
            override fun createFromParcel(parcel: Parcel): FancyMenuElement =
                FancyMenuElement(
                    iconId = parcel.readString(),
                    switchState = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    text = parcel.readString(),
                    badge = if (parcel.readInt() == 0) null else parcel.readInt(),
                    slider = if (parcel.readInt() != 0) {
                        // The slider is rebuilt from the parcel position right after its flag.
                        parcelableCreator<MenuElementSlider>().createFromParcel(parcel)
                    } else {
                        null
                    },
                )

            override fun newArray(size: Int): Array<FancyMenuElement?> = arrayOfNulls(size)
        }
    }
}
