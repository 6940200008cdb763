package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

import ba.i_2
import ba.m_2

@m_2(generateAdapter = true)
data class DialogButton(
    @i_2(name = "label")
    val label: String,
    @i_2(name = "action")
    val action: String?,
    @i_2(name = "parameters")
    val parameters: String?,
    @i_2(name = "isDangerous")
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
     * Write order must match createFromParcel exactly: label, action, parameters, then the
     * isDangerous flag and value.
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
