/*
 * Represents the title shown for a menu as a Parcelable: either the fixed main menu title or
 * custom text. MainMenu is a singleton that parcels only a marker int of 1, while Custom parcels
 * its text as one string. Each CREATOR reads back exactly what its writeToParcel wrote.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

sealed class MenuTitle : Parcelable {

    object MainMenu : MenuTitle() {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainMenu> {
            override fun newArray(size: Int): Array<MainMenu?> {
                return arrayOfNulls(size)
            }

            // Any nonzero marker restores the shared MainMenu instance; 0 gives null.
            override fun createFromParcel(`in`: Parcel): MainMenu? {
                return if (`in`.readInt() != 0) {
                    MainMenu
                } else {
                    null
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    data class Custom(val text: String) : MenuTitle() {
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Custom> {
                override fun newArray(size: Int): Array<out Custom?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(`in`: Parcel): Custom {
                    // The text is required, so a null string read from the parcel fails the !!
                    // check with a NullPointerException.
                    return Custom(`in`.readString()!!)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }
    }
}
