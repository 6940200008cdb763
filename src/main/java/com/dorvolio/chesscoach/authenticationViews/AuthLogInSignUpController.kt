/*
 * Assembles a log-in or sign-up page from three child controllers for the title, the provider
 * buttons and the bottom switch. Each child is bound to its own section of rootView and gets the
 * same eventsSink, deviceConfiguration and page type. This controller holds no data of its own:
 * its State is a singleton object and its doUpdateUi is empty, so the children do all the
 * rendering.
 */
package com.dorvolio.chesscoach.authenticationViews

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.AuthenticationPageType
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.locale.LocaleUtils

class AuthLogInSignUpController(
    rootView: View,
    val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    val type: AuthenticationPageType,
) : UiController<AuthLogInSignUpController.State>(deviceConfiguration) {

    /**
     * A singleton without fields, so extractState returns the same instance whatever the AppState
     * holds.
     */
    object State : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1) // marker only, the object carries no data
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                parcel.readInt() // skip the marker written by writeToParcel
                // Returns the singleton, so a restored state is the same instance as the live one.
                return State
            }
            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }
    }

    override fun extractState(state: AppState): State {
        return State
    }

    init {
        // Children are registered in page order: title section, then the middle section with the
        // providers, then the bottom section.
        addChildController(
            AuthTitle(
                rootView.findViewById(R.id.authPageLogInSignUpTitle),
                eventsSink,
                deviceConfiguration,
                type
            )
        )
        addChildController(
            AuthProviderButtonsList(
                rootView.findViewById(R.id.authPageLogInSignUpMiddle),
                eventsSink,
                deviceConfiguration,
                type
            )
        )
        addChildController(
            AuthBottom(
                rootView.findViewById(R.id.authPageLogInSignUpBottom),
                eventsSink,
                deviceConfiguration,
                type
            )
        )
    }

    /**
     * Left empty because the page content is drawn entirely by the child controllers added in
     * init.
     */
    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {

    }
}
