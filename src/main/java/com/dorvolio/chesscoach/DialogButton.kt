/*
 * A dialog button description that Moshi reads from JSON and that hand-written Parcelable code
 * passes through a Parcel.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogButton(
    @Json(name = "label")
    val label: String,
    @Json(name = "action")
    val action: String?,
    @Json(name = "parameters")
    val parameters: String?,
    @Json(name = "isDangerous")
    val isDangerous: Boolean?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogButton> = object : Parcelable.Creator<DialogButton> {

            override fun createFromParcel(source: Parcel) = DialogButton(
                label = source.readString()!!,
                action = source.readString(),
                parameters = source.readString(),
                isDangerous = when (source.readInt()) {
                    0 -> null
                    else -> source.readInt() != 0
                }
            )

            override fun newArray(size: Int): Array<DialogButton?> {
                return kotlin.arrayOfNulls(size)
            }

        }
    }

    override fun describeContents() = 0

    /**
     * The write order here must match the reads in createFromParcel exactly; for example,
     * isDangerous=false writes 1 then 0, and null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(label)
        writeString(action)
        writeString(parameters)
        val isDangerous = isDangerous
        if (isDangerous == null) {
            // null
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isDangerous) 1 else 0)
        }
    }

}
