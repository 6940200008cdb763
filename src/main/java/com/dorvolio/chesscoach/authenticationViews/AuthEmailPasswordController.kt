/*
 * Runs one authentication form page that can act as sign-up, log-in, password reset, password
 * change or account deletion. The page type is fixed when the controller is built, and it decides
 * which fields, hints, buttons and keyboard actions appear. On each update, doUpdateUi clears the
 * inputs whenever the top page type changes, then uses the state's auth data to rebuild texts and
 * listeners and to push stored error messages into the fields. The submit button and the keyboard
 * done action both call done. done runs the check functions in order, and each check sets or
 * clears a field error through showErrorMessage and yields the value only when it is valid, so the
 * first failure stops submission before any UiEvent is sent.
 */
package com.dorvolio.chesscoach.authenticationViews

import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.AuthData
import com.dorvolio.chesscoach.AuthenticationPageType
import com.dorvolio.chesscoach.AuthenticationState
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.setTextAndMaybeHide
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent
import com.dorvolio.chesscoach.helpers.hideSoftInput
import com.dorvolio.chesscoach.helpers.showSoftKeyboard
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.BeautifulButton
import com.dorvolio.chesscoach.views.BeautifulButtonType
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern
import kotlinx.parcelize.Parcelize

/**
 * Every branch on the page kind uses the constructor's type, not the page currently on top of the
 * state's stack, so one instance always renders the same form.
 */
class AuthEmailPasswordController(
    val rootView: View,
    val eventsSink: (UiEvent) -> Unit,
    val authEventsSink: (AuthenticationManagerEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
    val type: AuthenticationPageType
) : UiController<AuthEmailPasswordController.State>(deviceConfiguration) {
    companion object {
        /**
         * Applies to every page type except log-in, where any non-empty password passes. The same
         * number also replaces the {{num}} placeholder in the length error text.
         */
        const val MIN_PASSWORD_LENGTH = 6
    }

    /**
     * Names the field that receives an error. showErrorMessage maps each value to exactly one
     * TextInputLayout.
     */
    enum class EmailPasswordBlock {
        EMAIL,
        CURRENT_PASSWORD,
        PASSWORD,
        PASSWORD_CONFIRMATION
    }

    /**
     * Holds only authenticationState, which extractState copies out of AppState.
     */
    @Parcelize
    data class State(
        val authenticationState: AuthenticationState
    ) : Parcelable

    private val topText: TextView = rootView.findViewById(R.id.authPageEmailPasswordTopText)

    private val forgotPasswordText: TextView = rootView.findViewById(R.id.authPageEmailPasswordForgot)

    private val emailLayout: TextInputLayout = rootView.findViewById(R.id.authPageEmail)
    private val emailInput: TextInputEditText = rootView.findViewById(R.id.authPageEmailInput)

    private val currentPasswordLayout: TextInputLayout = rootView.findViewById(R.id.authPageCurrentPassword)
    private val currentPasswordInput: TextInputEditText = rootView.findViewById(R.id.authPageCurrentPasswordInput)

    private val passwordLayout: TextInputLayout = rootView.findViewById(R.id.authPagePassword)
    private val passwordInput: TextInputEditText = rootView.findViewById(R.id.authPagePasswordInput)

    private val confirmPasswordLayout: TextInputLayout = rootView.findViewById(R.id.authPageConfirmPassword)
    private val confirmPasswordInput: TextInputEditText = rootView.findViewById(R.id.authPageConfirmPasswordInput)

    private val button: BeautifulButton = rootView.findViewById(R.id.authPageEmailPasswordBottomButton)
    private val buttonCancel: BeautifulButton = rootView.findViewById(R.id.authPageEmailPasswordBottomButtonCancel)

    /**
     * The title gets its own child controller with the same event sink and page type. Tapping the
     * page background hides the soft keyboard.
     */
    init {
        addChildController(AuthTitle(rootView.findViewById(R.id.authPageEmailPasswordTitle), eventsSink, deviceConfiguration, type))
        rootView.setOnClickListener { rootView.hideSoftInput() }
    }

    private fun checkEmail(email: String, data: AuthData, showErrorIfEmpty: Boolean = true): String? {
        val trimmed = email.trim()
        return when {
            trimmed.isEmpty() -> if (showErrorIfEmpty) showErrorMessage(data.enterEmailError, EmailPasswordBlock.EMAIL, email) else showErrorMessage(null, EmailPasswordBlock.EMAIL, email)
            trimmed.length > 320 || !Pattern.compile("^\\S+@\\S+\\.\\S+$").matcher(trimmed).find() -> showErrorMessage(data.emailIsNotValidError, EmailPasswordBlock.EMAIL, email)
            else -> showErrorMessage(null, EmailPasswordBlock.EMAIL, trimmed)
        }
    }

    /**
     * The password is not trimmed, so spaces count toward its length. The length rule depends only
     * on the page type, not on block, so it applies to the current-password check in the same way.
     */
    private fun checkPassword(password: String, data: AuthData, block: EmailPasswordBlock, showErrorIfEmpty: Boolean = true): String? {
        return when {
            password.isEmpty() -> if (showErrorIfEmpty) showErrorMessage(data.enterPasswordError, block, password) else showErrorMessage(null, block, password)
            // Example on the sign-up page: "abc" has length 3, which is less than 6, so the
            // message is shown with "6" in place of {{num}} and null is returned.
            type != AuthenticationPageType.EMAIL_PASSWORD_LOG_IN && password.length < MIN_PASSWORD_LENGTH -> showErrorMessage(data.passwordLengthError.replace("{{num}}", MIN_PASSWORD_LENGTH.toString()), block, password)
            else -> showErrorMessage(null, block, password)
        }
    }

    /**
     * An empty or mismatched confirmation gets the same passwordConfirmError text. The comparison
     * is exact, with no trimming. Callers only test the result for null.
     */
    private fun checkPasswordConfirmation(password: String, passwordConfirmation: String, data: AuthData, showErrorIfEmpty: Boolean = true): String? {
        return when {
            passwordConfirmation.isEmpty() -> if (showErrorIfEmpty) showErrorMessage(data.passwordConfirmError, EmailPasswordBlock.PASSWORD_CONFIRMATION, passwordConfirmation) else showErrorMessage(null, EmailPasswordBlock.PASSWORD_CONFIRMATION, passwordConfirmation)
            password != passwordConfirmation -> showErrorMessage(data.passwordConfirmError, EmailPasswordBlock.PASSWORD_CONFIRMATION, passwordConfirmation)
            else -> showErrorMessage(null, EmailPasswordBlock.PASSWORD_CONFIRMATION, passwordConfirmation)
        }
    }

    /**
     * Posting with a 300 ms delay makes the keyboard request run later on the view's message
     * queue, outside the current update pass.
     */
    private fun delayedShowKeyboard(editText: TextInputEditText) {
        editText.postDelayed({ editText.showSoftKeyboard() }, 300)
    }

    /**
     * Reads all four inputs whatever their visibility, and the type branch decides which ones are
     * checked. Each `?: return` ends submission at the first invalid field, so fields after it are
     * not re-checked and keep whatever error they showed before.
     */
    private fun done(data: AuthData) {
        rootView.hideSoftInput()
        val email = emailInput.text.toString()
        val password = passwordInput.text.toString()
        val passwordConfirmation = confirmPasswordInput.text.toString()
        val currentPassword = currentPasswordInput.text.toString()
        when (type) {
            AuthenticationPageType.EMAIL_PASSWORD_SIGN_UP -> {
                // The event carries the trimmed email from checkEmail, not the raw input text.
                val correctEmail = checkEmail(email, data) ?: return
                val correctPassword = checkPassword(password, data, EmailPasswordBlock.PASSWORD) ?: return
                // Only the null test matters here. The event sends the password, not the
                // confirmation value.
                if (checkPasswordConfirmation(password, passwordConfirmation, data) == null) return
                eventsSink(UiEvent.AuthEmailPasswordSignUp(email = correctEmail, password = correctPassword, data = data))
            }
            AuthenticationPageType.EMAIL_PASSWORD_LOG_IN -> {
                val correctEmail = checkEmail(email, data) ?: return
                val correctPassword = checkPassword(password, data, EmailPasswordBlock.PASSWORD) ?: return
                eventsSink(UiEvent.AuthEmailPasswordLogIn(email = correctEmail, password = correctPassword, data = data))
            }
            AuthenticationPageType.RESET_PASSWORD -> {
                val correctEmail = checkEmail(email, data) ?: return
                eventsSink(UiEvent.AuthResetPassword(email = correctEmail, data = data))
            }
            AuthenticationPageType.CHANGE_PASSWORD -> {
                // The current password is checked before the new one, so an empty current password
                // stops submission even when the new fields are also wrong.
                val correctCurrentPassword = checkPassword(currentPassword, data, EmailPasswordBlock.CURRENT_PASSWORD) ?: return
                val correctPassword = checkPassword(password, data, EmailPasswordBlock.PASSWORD) ?: return
                if (checkPasswordConfirmation(password, passwordConfirmation, data) == null) return
                eventsSink(UiEvent.AuthChangePassword(currentPassword = correctCurrentPassword, password = correctPassword, data = data))
            }
            AuthenticationPageType.DELETE_ACCOUNT -> {
                val correctPassword = checkPassword(password, data, EmailPasswordBlock.PASSWORD) ?: return
                eventsSink(UiEvent.AuthDeleteAccountWithPassword(correctPassword, data))
            }
            else -> {}
        }
    }

    // Shows (or clears) the error on the given field; returns the value only when there is no error.
    private fun showErrorMessage(text: String?, at: EmailPasswordBlock, result: String?): String? {
        // The when expression picks the layout, and the error is assigned to it. A null text
        // clears any visible error on that field.
        when (at) {
            EmailPasswordBlock.EMAIL -> emailLayout
            EmailPasswordBlock.CURRENT_PASSWORD -> currentPasswordLayout
            EmailPasswordBlock.PASSWORD -> passwordLayout
            EmailPasswordBlock.PASSWORD_CONFIRMATION -> confirmPasswordLayout
        }.error = text
        return if (text != null) null else result
    }

    /**
     * Inputs are cleared whenever the type of the last page in the stack changes, even if this
     * controller's page is not involved. On the first update oldState is null, so the inputs are
     * cleared unless the new stack is empty, where both sides are null.
     */
    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        if (oldState?.authenticationState?.pages?.lastOrNull()?.type != newState.authenticationState.pages.lastOrNull()?.type) {
            emailInput.text = null
            currentPasswordInput.text = null
            passwordInput.text = null
            confirmPasswordInput.text = null
            // The keyboard opens only when this controller's type has just become the top page, on
            // the first field its form shows: current password, email or password.
            if (newState.authenticationState.pages.lastOrNull()?.type == type) {
                when (type) {
                    AuthenticationPageType.CHANGE_PASSWORD -> delayedShowKeyboard(currentPasswordInput)
                    AuthenticationPageType.RESET_PASSWORD, AuthenticationPageType.EMAIL_PASSWORD_LOG_IN, AuthenticationPageType.EMAIL_PASSWORD_SIGN_UP -> delayedShowKeyboard(emailInput)
                    AuthenticationPageType.DELETE_ACCOUNT -> delayedShowKeyboard(passwordInput)
                    else -> {}
                }
            }
        }
        // Everything below needs auth data. With null data, the texts, listeners, visibility
        // settings and field errors all stay as the last update left them.
        newState.authenticationState.data?.let { authInfo ->
            topText.setTextAndMaybeHide(
                when (type) {
                    AuthenticationPageType.RESET_PASSWORD -> authInfo.forgotPasswordComment
                    AuthenticationPageType.CHANGE_PASSWORD -> authInfo.passwordChangeComment
                    AuthenticationPageType.DELETE_ACCOUNT -> authInfo.deletingAccountRequiresPassword
                    else -> null
                }
            )

            forgotPasswordText.text = authInfo.forgotPassword
            forgotPasswordText.paint?.isUnderlineText = true
            // The listener is replaced on every update. It hides the keyboard and asks for a move
            // to the reset-password page.
            forgotPasswordText.setOnClickListener {
                forgotPasswordText.rootView.hideSoftInput()
                eventsSink(UiEvent.AuthTransitionToPage(AuthenticationPageType.RESET_PASSWORD))
            }

            // Account deletion is the only type with the DANGEROUS button style and a visible
            // cancel button.
            button.type = (
                when (type) {
                    AuthenticationPageType.DELETE_ACCOUNT -> BeautifulButtonType.DANGEROUS
                    else -> BeautifulButtonType.NORMAL
                }
            )
            button.text = (
                when (type) {
                    AuthenticationPageType.EMAIL_PASSWORD_LOG_IN -> authInfo.loginTitle
                    AuthenticationPageType.EMAIL_PASSWORD_SIGN_UP -> authInfo.signupTitle
                    AuthenticationPageType.RESET_PASSWORD -> authInfo.resetPasswordButton
                    AuthenticationPageType.DELETE_ACCOUNT -> authInfo.deleteAccount
                    AuthenticationPageType.CHANGE_PASSWORD -> authInfo.passwordChange
                    else -> null
                }
            )
            buttonCancel.text = (
                when (type) {
                    AuthenticationPageType.DELETE_ACCOUNT -> authInfo.deleteAccountCancel
                    else -> null
                }
            )
            buttonCancel.visibility = when (type) {
                AuthenticationPageType.DELETE_ACCOUNT -> View.VISIBLE
                else -> View.GONE
            }

            // Listeners are rebound on each update and capture the current authInfo, so validation
            // messages always come from the latest auth data.
            button.setOnClickListener { done(authInfo) }
            buttonCancel.setOnClickListener { eventsSink(UiEvent.AuthCloseDialogCanceling) }

            emailInput.hint = authInfo.emailPlaceholder
            currentPasswordInput.hint = authInfo.currentPasswordPlaceholder
            passwordInput.hint = when (type) {
                AuthenticationPageType.EMAIL_PASSWORD_LOG_IN,
                AuthenticationPageType.EMAIL_PASSWORD_SIGN_UP,
                AuthenticationPageType.DELETE_ACCOUNT -> authInfo.passwordPlaceholder
                AuthenticationPageType.CHANGE_PASSWORD -> authInfo.newPasswordPlaceholder
                else -> null
            }
            confirmPasswordInput.hint = when (type) {
                AuthenticationPageType.EMAIL_PASSWORD_LOG_IN,
                AuthenticationPageType.EMAIL_PASSWORD_SIGN_UP -> authInfo.confirmPasswordPlaceholder
                AuthenticationPageType.CHANGE_PASSWORD -> authInfo.confirmNewPasswordPlaceholder
                else -> null
            }

            // Each branch sets the visibility of all four layouts and the forgot-password link. It
            // gives IME_ACTION_NEXT to the earlier fields and IME_ACTION_DONE to the last visible
            // one. Only that last field gets an editor action listener that submits.
            when (type) {
                AuthenticationPageType.CHANGE_PASSWORD -> {
                    emailLayout.visibility = View.GONE
                    currentPasswordLayout.visibility = View.VISIBLE
                    passwordLayout.visibility = View.VISIBLE
                    confirmPasswordLayout.visibility = View.VISIBLE
                    forgotPasswordText.visibility = View.GONE
                    passwordInput.imeOptions = EditorInfo.IME_ACTION_NEXT
                    confirmPasswordInput.imeOptions = EditorInfo.IME_ACTION_DONE
                    confirmPasswordInput.setOnEditorActionListener {
                            _, actionId, _ ->
                        done(data = authInfo)
                        // done runs for any action id this listener receives. The event is
                        // reported as consumed only when the action is IME_ACTION_DONE.
                        actionId == EditorInfo.IME_ACTION_DONE
                    }
                }
                AuthenticationPageType.RESET_PASSWORD -> {
                    emailLayout.visibility = View.VISIBLE
                    currentPasswordLayout.visibility = View.GONE
                    passwordLayout.visibility = View.GONE
                    confirmPasswordLayout.visibility = View.GONE
                    forgotPasswordText.visibility = View.GONE
                    emailInput.imeOptions = EditorInfo.IME_ACTION_DONE
                    emailInput.setOnEditorActionListener {
                            _, actionId, _ ->
                        done(data = authInfo)
                        actionId == EditorInfo.IME_ACTION_DONE
                    }
                }
                AuthenticationPageType.EMAIL_PASSWORD_LOG_IN -> {
                    emailLayout.visibility = View.VISIBLE
                    currentPasswordLayout.visibility = View.GONE
                    passwordLayout.visibility = View.VISIBLE
                    confirmPasswordLayout.visibility = View.GONE
                    forgotPasswordText.visibility = View.VISIBLE
                    emailInput.imeOptions = EditorInfo.IME_ACTION_NEXT
                    passwordInput.imeOptions = EditorInfo.IME_ACTION_DONE
                    passwordInput.setOnEditorActionListener {
                            _, actionId, _ ->
                        done(data = authInfo)
                        actionId == EditorInfo.IME_ACTION_DONE
                    }
                }
                AuthenticationPageType.EMAIL_PASSWORD_SIGN_UP -> {
                    emailLayout.visibility = View.VISIBLE
                    currentPasswordLayout.visibility = View.GONE
                    passwordLayout.visibility = View.VISIBLE
                    confirmPasswordLayout.visibility = View.VISIBLE
                    forgotPasswordText.visibility = View.GONE
                    emailInput.imeOptions = EditorInfo.IME_ACTION_NEXT
                    passwordInput.imeOptions = EditorInfo.IME_ACTION_NEXT
                    confirmPasswordInput.imeOptions = EditorInfo.IME_ACTION_DONE
                    confirmPasswordInput.setOnEditorActionListener {
                            _, actionId, _ ->
                        done(data = authInfo)
                        actionId == EditorInfo.IME_ACTION_DONE
                    }
                }
                AuthenticationPageType.DELETE_ACCOUNT -> {
                    emailLayout.visibility = View.GONE
                    currentPasswordLayout.visibility = View.GONE
                    passwordLayout.visibility = View.VISIBLE
                    confirmPasswordLayout.visibility = View.GONE
                    forgotPasswordText.visibility = View.GONE
                    passwordInput.imeOptions = EditorInfo.IME_ACTION_DONE
                    passwordInput.setOnEditorActionListener {
                            _, actionId, _ ->
                        done(data = authInfo)
                        actionId == EditorInfo.IME_ACTION_DONE
                    }
                }
                else -> {}
            }
            // Losing focus runs a soft check that leaves an empty field unflagged. Every focus
            // change, gained or lost, also sends ResetError to the authentication manager.
            if (emailInput.visibility == View.VISIBLE) {
                emailInput.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        checkEmail(emailInput.text.toString(), authInfo, showErrorIfEmpty = false)
                    }
                    authEventsSink(AuthenticationManagerEvent.ResetError)
                }
            }
            // Same pattern as for email. This check always uses the PASSWORD block, and on pages
            // other than log-in it includes the length rule.
            if (passwordInput.visibility == View.VISIBLE) {
                passwordInput.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        checkPassword(passwordInput.text.toString(), authInfo, EmailPasswordBlock.PASSWORD, showErrorIfEmpty = false)
                    }
                    authEventsSink(AuthenticationManagerEvent.ResetError)
                }
            }
            if (confirmPasswordInput.visibility == View.VISIBLE) {
                // Compares against the password field's text at the moment focus is lost. This
                // listener does not send ResetError.
                confirmPasswordInput.setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        checkPasswordConfirmation(passwordInput.text.toString(), confirmPasswordInput.text.toString(), authInfo, showErrorIfEmpty = false)
                    }
                }
            }

            // Errors stored in the state replace any local error on the email and password fields.
            // Current-password and confirmation errors are cleared on every update that has data,
            // so a local confirmation error lasts only until the next such update.
            showErrorMessage(newState.authenticationState.emailErrorMessage, EmailPasswordBlock.EMAIL, null)
            showErrorMessage(newState.authenticationState.passwordErrorMessage, EmailPasswordBlock.PASSWORD, null)
            showErrorMessage(null, EmailPasswordBlock.CURRENT_PASSWORD, null)
            showErrorMessage(null, EmailPasswordBlock.PASSWORD_CONFIRMATION, null)
        }
    }

    /**
     * The controller reads only the authentication part of AppState.
     */
    override fun extractState(state: AppState) = State(
        authenticationState = state.authenticationState
    )
}
