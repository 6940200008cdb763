/*
 * Bundles optional auth data, login buttons, pages, an email, a status and two error messages, and
 * writes them to a Parcel by hand. writeToParcel and createFromParcel must keep the same field
 * order, because a Parcel is read back by position with no keys.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AuthenticationState(
    val data: AuthData? = null,
    val buttons: List<LogInButton> = emptyList(),
    val pages: List<AuthenticationPage> = emptyList(),
    val email: String?,
    val status: AuthenticationStatus,

    val passwordErrorMessage: String? = null,
    val emailErrorMessage: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether AuthData follows, so createFromParcel knows whether to
        // read it.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        // Each list is prefixed by its size, and createFromParcel reads exactly that many items:
        // size 2 is followed by two LogInButtons.
        dest.writeInt(buttons.size)
        for (button in buttons) {
            button.writeToParcel(dest, flags)
        }
        dest.writeInt(pages.size)
        for (page in pages) {
            page.writeToParcel(dest, flags)
        }
        dest.writeString(email)
        // status is written as a nested object with no null marker, which matches its non-null
        // type.
        status.writeToParcel(dest, flags)
        dest.writeString(passwordErrorMessage)
        dest.writeString(emailErrorMessage)
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationState> {
        override fun createFromParcel(parcel: Parcel): AuthenticationState {
            return AuthenticationState(
                data = if (parcel.readInt() == 0) null else AuthData.CREATOR.createFromParcel(parcel),
                buttons = List(parcel.readInt()) { parcelableCreator<LogInButton>().createFromParcel(parcel) },
                pages = List(parcel.readInt()) { AuthenticationPage.CREATOR.createFromParcel(parcel) },
                email = parcel.readString(),
                status = AuthenticationStatus.CREATOR.createFromParcel(parcel),
                passwordErrorMessage = parcel.readString(),
                emailErrorMessage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthenticationState?> = arrayOfNulls(size)
    }
}
