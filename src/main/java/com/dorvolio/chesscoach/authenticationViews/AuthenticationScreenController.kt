/*
 * Drives the authentication screen by giving each AuthenticationPageType its own child controller
 * and view, then showing the view for the page on top of the authentication state's page stack. At
 * construction, createViewController builds one controller per page type, and getView picks the
 * matching view from rootView. On each update, doUpdateUi reads the new State taken from AppState
 * by extractState. When the top page changes, it picks a transition by comparing the old and new
 * stack sizes and passes the view to the ViewAnimator.
 */
package com.dorvolio.chesscoach.authenticationViews

import android.os.Parcelable
import android.view.View
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.AuthenticationPageType
import com.dorvolio.chesscoach.AuthenticationPageType.*
import com.dorvolio.chesscoach.AuthenticationState
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManagerEvent
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.ViewAnimationType
import com.dorvolio.chesscoach.views.ViewAnimator
import com.dorvolio.chesscoach.views.ViewAnimatorTransition
import kotlinx.parcelize.Parcelize
import kotlinx.coroutines.CoroutineScope

/**
 * Child controllers get eventsSink, and most also get authEventsSink; this class only routes page
 * views and never sends events itself.
 */
class AuthenticationScreenController(
    val coroutineScope: CoroutineScope,
    rootView: View,
    val eventsSink: (UiEvent) -> Unit,
    private val authEventsSink: (AuthenticationManagerEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration
) : UiController<AuthenticationScreenController.State>(deviceConfiguration) {

    /**
     * Shows one page view at a time; doUpdateUi switches which one.
     */
    private val viewAnimator: ViewAnimator = rootView.findViewById(R.id.authentication)

    private val signUpView: View = rootView.findViewById(R.id.authenticationSignUp)
    private val logInView: View = rootView.findViewById(R.id.authenticationLogIn)

    private val emailSignUpView: View = rootView.findViewById(R.id.authenticationEmailSignUp)
    private val emailLogInView: View = rootView.findViewById(R.id.authenticationEmailLogIn)

    private val changePasswordView: View = rootView.findViewById(R.id.authenticationChangePassword)
    private val resetPasswordView: View = rootView.findViewById(R.id.authenticationResetPassword)

    private val verifyEmailView: View = rootView.findViewById(R.id.authenticationVerifyEmail)

    private val deleteAccountView: View = rootView.findViewById(R.id.authenticationDeleteAccount)

    /**
     * Used when the page stack grows, so the new page enters like a forward step.
     */
    private val forwardTransition =
        ViewAnimatorTransition(ViewAnimationType.FADE_RIGHT_IN, ViewAnimationType.FADE_LEFT_OUT)
    /**
     * Used when the page stack shrinks, the mirror of forwardTransition.
     */
    private val backTransition =
        ViewAnimatorTransition(ViewAnimationType.FADE_LEFT_IN, ViewAnimationType.FADE_RIGHT_OUT)
    /**
     * Used when the stack size stays the same but the top page differs.
     */
    private val replaceTransition =
        ViewAnimatorTransition(ViewAnimationType.FADE_IN, ViewAnimationType.FADE_OUT)

    init {
        // values() covers every enum constant, so each page type gets exactly one child
        // controller, created once here in enum order.
        AuthenticationPageType.values().forEach { pageType ->
            addChildController(
                createViewController(
                    pageType,
                    getView(pageType),
                    deviceConfiguration
                )
            )
        }
    }

    /**
     * SIGN_UP and LOG_IN share one controller type, VERIFY_EMAIL has its own, and the other five
     * use AuthEmailPasswordController. The page type is passed so a shared controller class knows
     * which page it serves.
     */
    private fun createViewController(
        pageType: AuthenticationPageType,
        rootView: View,
        deviceConfiguration: DeviceConfiguration
    ): UiController<out Parcelable> =
        when (pageType) {
            AuthenticationPageType.SIGN_UP ->
                AuthLogInSignUpController(
                    rootView,
                    eventsSink,
                    deviceConfiguration,
                    pageType
                )
            AuthenticationPageType.LOG_IN ->
                AuthLogInSignUpController(
                    rootView,
                    eventsSink,
                    deviceConfiguration,
                    pageType
                )
            AuthenticationPageType.EMAIL_PASSWORD_SIGN_UP ->
                AuthEmailPasswordController(
                    rootView,
                    eventsSink,
                    authEventsSink,
                    deviceConfiguration,
                    pageType
                )
            AuthenticationPageType.EMAIL_PASSWORD_LOG_IN ->
                AuthEmailPasswordController(
                    rootView,
                    eventsSink,
                    authEventsSink,
                    deviceConfiguration,
                    pageType
                )
            AuthenticationPageType.RESET_PASSWORD ->
                AuthEmailPasswordController(
                    rootView,
                    eventsSink,
                    authEventsSink,
                    deviceConfiguration,
                    pageType
                )
            AuthenticationPageType.CHANGE_PASSWORD -> {
                AuthEmailPasswordController(
                    rootView,
                    eventsSink,
                    authEventsSink,
                    deviceConfiguration,
                    pageType
                )
            }
            AuthenticationPageType.VERIFY_EMAIL -> {
                // The only child given coroutineScope, and the only one given neither
                // authEventsSink nor pageType.
                AuthVerifyEmailController(
                    coroutineScope,
                    rootView,
                    eventsSink,
                    deviceConfiguration
                )
            }
            AuthenticationPageType.DELETE_ACCOUNT -> {
                AuthEmailPasswordController(
                    rootView,
                    eventsSink,
                    authEventsSink,
                    deviceConfiguration,
                    pageType
                )
            }
        }

    /**
     * The when has no else branch, so a new enum constant will not compile until it is mapped here
     * and in createViewController.
     */
    private fun getView(pageType: AuthenticationPageType): View =
        when (pageType) {
            SIGN_UP -> signUpView
            LOG_IN -> logInView
            EMAIL_PASSWORD_SIGN_UP -> emailSignUpView
            EMAIL_PASSWORD_LOG_IN -> emailLogInView
            RESET_PASSWORD -> resetPasswordView
            CHANGE_PASSWORD -> changePasswordView
            VERIFY_EMAIL -> verifyEmailView
            DELETE_ACCOUNT -> deleteAccountView
        }

    /**
     * Compares the top pages with equals. A null oldState gives a null old top, so any non-empty
     * new stack counts as changed.
     */
    private fun lastPageChanged(oldState: State?, newState: State): Boolean {
        val oldLastPage = oldState?.authenticationState?.pages?.lastOrNull()
        val newLastPage = newState.authenticationState.pages.lastOrNull()
        return oldLastPage != newLastPage
    }

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        // A null oldState, as on the first update, counts as zero pages.
        val previousPagesCount = oldState?.authenticationState?.pages?.size ?: 0
        val currentPagesCount = newState.authenticationState.pages.size

        val authenticationPage = newState.authenticationState.pages.lastOrNull()
        val pageType = authenticationPage?.type
        // An empty stack leaves the current view in place. State changes that keep the same top
        // page replay no animation.
        if (pageType != null && lastPageChanged(oldState, newState)) {
            // Examples: 0→1 pages shows with no transition, 1→2 goes forward, 3→2 goes back, and
            // 2→2 with a different top page replaces.
            val transition = when {
                previousPagesCount == 0 -> ViewAnimatorTransition.NO_TRANSITION
                previousPagesCount < currentPagesCount -> forwardTransition
                previousPagesCount > currentPagesCount -> backTransition
                else -> replaceTransition
            }
            val view = getView(pageType)
            // The completion callback is left empty; nothing runs after the animation.
            viewAnimator.show(view, transition) {}
        }
    }

    /**
     * Only authenticationState is taken from AppState, so other parts of AppState do not feed
     * doUpdateUi.
     */
    override fun extractState(state: AppState): State = State(state.authenticationState)

    @Parcelize
    data class State(
        val authenticationState: AuthenticationState
    ) : Parcelable
}
