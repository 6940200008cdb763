/*
 * Holds one authentication page, its type and whether it can be dismissed, and flattens it into a
 * Parcel as the enum name followed by an int flag, which createFromParcel reads back in the same
 * order.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

data class AuthenticationPage(
    val type: AuthenticationPageType,
    val isDismissible: Boolean
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant name is stored, so valueOf throws when reading a name that no
        // AuthenticationPageType constant has.
        dest.writeString(type.name)
        dest.writeInt(if (isDismissible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationPage> {
        override fun createFromParcel(parcel: Parcel): AuthenticationPage {
            return AuthenticationPage(
                AuthenticationPageType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AuthenticationPage?> = arrayOfNulls(size)
    }
}
