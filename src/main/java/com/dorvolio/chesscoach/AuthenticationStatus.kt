/*
 * Carries an email-verification flag, a list of auth providers, a uid and an email. It can be
 * turned into JSON through Moshi and packed into a Parcel by hand.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationStatus(
    val isEmailVerified: Boolean? = null,
    val authProviderIds: List<AuthProvider> = emptyList(),
    val uid: String?,
    val email: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable Boolean takes two ints, a presence flag and then the value only if present,
        // so null reads back as null rather than false.
        if (isEmailVerified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEmailVerified) 1 else 0)
        }
        dest.writeInt(authProviderIds.size)
        for (authProvider in authProviderIds) {
            // Providers are written as enum constant names, not their id strings, and
            // createFromParcel restores them with valueOf.
            dest.writeString(authProvider.name)
        }
        dest.writeString(uid)
        dest.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationStatus> {
        override fun createFromParcel(parcel: Parcel): AuthenticationStatus {
            return AuthenticationStatus(
                isEmailVerified = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                authProviderIds = List(parcel.readInt()) { AuthProvider.valueOf(parcel.readString()!!) },
                uid = parcel.readString(),
                email = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthenticationStatus?> = arrayOfNulls(size)
    }
}
