/*
 * Renders the bottom of an authentication page: a prompt text and a button that switches between
 * the log-in and sign-up pages. extractState copies only the authentication data from AppState
 * into a parcelable State, and doUpdateUi reads that data to set the prompt, the button label and
 * a click handler. The handler sends an AuthTransitionToPage event for the opposite page type
 * through eventsSink. When the data is null, or the page type is neither SIGN_UP nor LOG_IN, the
 * views are left untouched.
 */
package com.dorvolio.chesscoach.authenticationViews

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.AuthData
import com.dorvolio.chesscoach.AuthenticationPageType
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.BeautifulButton

class AuthBottom(
    rootView: View,
    val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    val type: AuthenticationPageType,
) : UiController<AuthBottom.State>(deviceConfiguration) {

    // views that we have to assign manually
    private val titleText: TextView = rootView.findViewById(R.id.authBottomTitleText)
    private val button: BeautifulButton = rootView.findViewById(R.id.authBottomButton)

    override fun extractState(state: AppState): State {
        return State(
            state.authenticationState.data,
        )
    }

    /**
     * oldState is ignored, so texts and the listener are reassigned on every call;
     * setOnClickListener replaces any earlier listener, so repeated updates never stack handlers.
     */
    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        newState.data?.let {
            when (type) {
                // The sign-up page offers a way to log in, and the LOG_IN branch mirrors this the
                // other way round.
                AuthenticationPageType.SIGN_UP -> {
                    titleText.setText(it.signUpHaveAccount)
                    button.text = it.loginTitle
                    button.setOnClickListener {
                        eventsSink(UiEvent.AuthTransitionToPage(AuthenticationPageType.LOG_IN))
                    }
                }
                AuthenticationPageType.LOG_IN -> {
                    titleText.setText(it.loginDontHaveAccount)
                    button.text = it.signupTitle
                    button.setOnClickListener {
                        eventsSink(UiEvent.AuthTransitionToPage(AuthenticationPageType.SIGN_UP))
                    }
                }
                else -> {}
            }
        }
    }

    data class State(
        val data: AuthData?
    ) : Parcelable {
        /**
         * Reads the flag that writeToParcel writes first: 0 means no data, and any other value
         * means an AuthData follows in the parcel.
         */
        constructor(parcel: Parcel) : this(
            data = if (parcel.readInt() == 0) {
                null
            } else {
                AuthData.CREATOR.createFromParcel(parcel)
            },
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The flag must come before the payload, because the parcel constructor reads the flag
            // to decide whether to read an AuthData at all.
            data.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel) = State(parcel)
                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }
}
