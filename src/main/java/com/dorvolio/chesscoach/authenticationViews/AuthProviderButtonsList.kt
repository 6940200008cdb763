/*
 * Renders the middle of a log-in or sign-up page: a heading chosen by page type, a terms text
 * whose links are reported as events, and one button per configured authentication provider.
 * extractState copies data, buttons and status from the authentication state. doUpdateUi rebuilds
 * the views only when that triple differs from the previous one and data is non-null. A button
 * click either moves to an email/password page or emits an Authenticate event with the provider
 * and the current AuthData. State is parcelled as flag-prefixed AuthData, then a count-prefixed
 * button list, then the status.
 */
package com.dorvolio.chesscoach.authenticationViews

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.AuthData
import com.dorvolio.chesscoach.AuthProvider
import com.dorvolio.chesscoach.AuthenticationPageType
import com.dorvolio.chesscoach.AuthenticationStatus
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.Icon
import com.dorvolio.chesscoach.LogInButton
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.linkifyPopupContentAndMaybeHide
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.BeautifulButton
import com.dorvolio.chesscoach.views.BeautifulButtonType

import kotlinx.parcelize.parcelableCreator

class AuthProviderButtonsList(
    val rootView: View,
    val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    val type: AuthenticationPageType,
) : UiController<AuthProviderButtonsList.State>(deviceConfiguration) {

    // views that we have to assign manually
    private val topTextView: TextView = rootView.findViewById(R.id.authMiddleTopText)
    private val buttonsContainer: LinearLayout = rootView.findViewById(R.id.authMiddleButtonsContainer)
    private val termsTextView: TextView = rootView.findViewById(R.id.authMiddleTermsText)

    override fun extractState(state: AppState): State {
        return State(
            state.authenticationState.data,
            state.authenticationState.buttons,
            state.authenticationState.status
        )
    }

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        // Data-class equality compares all three fields, so a change in status alone also triggers
        // a full rebuild even though status is not read here. On the first call oldState is null,
        // so it always differs.
        if (oldState != newState) {
            // With null data nothing is redrawn, and the views keep whatever the last render left.
            newState.data?.let { authData ->

            when(type) {
                // Page types other than SIGN_UP and LOG_IN keep the existing top text.
                AuthenticationPageType.SIGN_UP -> {
                    topTextView.setText(authData.topTextSignup)
                }
                AuthenticationPageType.LOG_IN -> {
                    topTextView.setText(authData.topTextLogin)
                }
                else -> {}
            }

                // Link clicks inside the terms text are forwarded to eventsSink as LinkClicked
                // events.
                termsTextView.linkifyPopupContentAndMaybeHide(null,
                    termsTextView.context,
                    authData.bottomTextLoginSignup) { drWolfLink ->
                        eventsSink(UiEvent.LinkClicked(drWolfLink))
                    }

                // Clearing first stops buttons from earlier renders from piling up. Afterwards the
                // container holds exactly one button per entry of newState.buttons, in list order.
                buttonsContainer.removeAllViews()

                newState.buttons.forEach { button ->

                    buttonsContainer.addView(
                        BeautifulButton(rootView.context).apply {
                            type = BeautifulButtonType.AUTHENTICATION
                            text = button.title
                            leftIconResource = Icon.iconResource(button.icon)
                            // getDimension returns pixels as a Float, and toInt truncates it; for
                            // example, 8.75 becomes 8.
                            setLayout(true, 0, 0, 0, context.resources.getDimension(R.dimen.margin_small).toInt())
                            setOnClickListener {
                                // Email/password needs a form page first, chosen to match this
                                // page: LOG_IN leads to EMAIL_PASSWORD_LOG_IN, and any other type
                                // leads to EMAIL_PASSWORD_SIGN_UP.
                                when (button.authProviderId) {
                                    AuthProvider.EMAIL_PASSWORD -> {
                                        // The qualified this is required: inside apply, a bare
                                        // type would refer to the button's own type property,
                                        // which was just set to AUTHENTICATION.
                                        if (this@AuthProviderButtonsList.type == AuthenticationPageType.LOG_IN) {
                                            eventsSink(UiEvent.AuthTransitionToPage(AuthenticationPageType.EMAIL_PASSWORD_LOG_IN))
                                        } else {
                                            eventsSink(UiEvent.AuthTransitionToPage(AuthenticationPageType.EMAIL_PASSWORD_SIGN_UP))
                                        }
                                    }
                                    else -> {
                                        // Other providers authenticate directly. authData is
                                        // captured from the render that created the button, so a
                                        // click sends the data as of the last rebuild.
                                        eventsSink(
                                            UiEvent.Authenticate(
                                                provider = button.authProviderId,
                                                data = authData
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    )
                }

            }
        }
    }

    data class State(
        val data: AuthData?,
        val buttons: List<LogInButton>,
        val status: AuthenticationStatus
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them. For example, with null data
         * and two buttons the parcel holds 0, then 2, then two LogInButtons, then the status.
         */
        constructor(parcel: Parcel) : this(
            data = if (parcel.readInt() == 0) {
                null
            } else {
                AuthData.CREATOR.createFromParcel(parcel)
            },
            buttons = mutableListOf<LogInButton>().apply {
                repeat(parcel.readInt()) {
                    // parcelableCreator looks up LogInButton's CREATOR from its reified type, so
                    // each item is read with its own creator.
                    add(parcelableCreator<LogInButton>().createFromParcel(parcel))
                }
            },
            status = AuthenticationStatus.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            // The count is written before the items so the reader knows how many to read; an empty
            // list writes just 0.
            parcel.writeInt(buttons.size)
            buttons.forEach { button ->
                button.writeToParcel(parcel, flags)
            }
            // Status is written last, matching the constructor, which reads it after the buttons.
            status.writeToParcel(parcel, flags)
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
