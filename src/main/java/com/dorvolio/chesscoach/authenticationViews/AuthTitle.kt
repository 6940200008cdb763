/*
 * Renders the title and back button of one authentication page, taking the title string from the
 * shared AuthData by the page type fixed at construction. extractState takes the auth data and the
 * top page's dismissibility from AppState, and doUpdateUi applies them to the views. A back tap
 * sends AuthGoBack to the event sink and hides the soft keyboard.
 */
package com.dorvolio.chesscoach.authenticationViews

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.AuthData
import com.dorvolio.chesscoach.AuthenticationPageType
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.helpers.hideSoftInput
import com.dorvolio.chesscoach.locale.LocaleUtils
import kotlinx.parcelize.Parcelize

class AuthTitle(
    val rootView: View,
    val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    val type: AuthenticationPageType,
) : UiController<AuthTitle.State>(deviceConfiguration) {

    @Parcelize
    data class State(
        val data: AuthData?,
        val isDismissible: Boolean
    ) : Parcelable

    private val titleText: TextView = rootView.findViewById(R.id.authTitleText)
    private val backButton: ImageView = rootView.findViewById(R.id.authTitleBackButton)

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        // When data is null nothing is touched, so the title text, the back button visibility and
        // its listener all stay as the last update left them.
        newState.data?.let { data ->
            when (type) {
                AuthenticationPageType.SIGN_UP -> titleText.text = data.signupTitle
                AuthenticationPageType.LOG_IN -> titleText.text = data.loginTitle
                AuthenticationPageType.EMAIL_PASSWORD_SIGN_UP -> {
                    titleText.text = data.signupTitle
                }
                AuthenticationPageType.EMAIL_PASSWORD_LOG_IN -> {
                    titleText.text = data.loginTitle
                }
                AuthenticationPageType.RESET_PASSWORD -> {
                    titleText.text = data.resetPassword
                }
                AuthenticationPageType.CHANGE_PASSWORD -> {
                    titleText.text = data.passwordChange
                }
                AuthenticationPageType.VERIFY_EMAIL -> titleText.text = data.verificationEmailSentTitle
                AuthenticationPageType.DELETE_ACCOUNT -> titleText.text = data.deleteAccount
                else -> {}
            }
            // The listener is set again on each update that has data, replacing the earlier one.
            backButton.setOnClickListener { handleBackButtonClick() }
            backButton.isVisible = newState.isDismissible
        }
    }

    private fun handleBackButtonClick() {
        eventsSink(UiEvent.AuthGoBack)
        // The event is sent first and the keyboard is hidden afterwards, through the root of the
        // button's view tree.
        backButton.rootView.hideSoftInput()
    }

    /**
     * Dismissibility comes from the last page in the stack, which is the one shown; with no pages
     * it is false, so the back button is hidden.
     */
    override fun extractState(state: AppState): State = State(
        data = state.authenticationState.data,
        isDismissible = state.authenticationState.pages.lastOrNull()?.isDismissible ?: false
    )
}
