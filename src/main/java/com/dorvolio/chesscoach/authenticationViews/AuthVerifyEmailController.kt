/*
 * Drives the verify-email page: the top text with the user's email filled in, a resend button and
 * a button to give up on this email, each sending a UiEvent. While this page is last in the page
 * stack and the app process is in the foreground, a Timer sends AuthReloadAndCloseIfEmailVerified
 * every 3000 ms. doUpdateUi records page visibility and auth data, and the process lifecycle
 * callbacks record the foreground state. Both then call manageTimer, which starts or cancels the
 * single timer. The title is handled by a child AuthTitle of type VERIFY_EMAIL.
 */
package com.dorvolio.chesscoach.authenticationViews

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorvolio.chesscoach.AppState
import com.dorvolio.chesscoach.AuthData
import com.dorvolio.chesscoach.AuthenticationPageType
import com.dorvolio.chesscoach.AuthenticationState
import com.dorvolio.chesscoach.DeviceConfiguration
import com.dorvolio.chesscoach.LifecycleHandler
import com.dorvolio.chesscoach.R
import com.dorvolio.chesscoach.UiController
import com.dorvolio.chesscoach.UiEvent
import com.dorvolio.chesscoach.locale.LocaleUtils
import com.dorvolio.chesscoach.views.BeautifulButton
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class AuthVerifyEmailController(
    val coroutineScope: CoroutineScope,
    rootView: View,
    val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
): UiController<AuthVerifyEmailController.State>(deviceConfiguration) {

    @Parcelize
    data class State(
        val authenticationState: AuthenticationState,
        val isFirstPageDismissible: Boolean
    ) : Parcelable

    private val topTextView: TextView = rootView.findViewById(R.id.verifyEmailTopText)
    private val sendAgainButton: BeautifulButton = rootView.findViewById(R.id.verifyEmailSendAgainButton)
    private val dontWantButton: BeautifulButton = rootView.findViewById(R.id.verifyEmailDontWantButton)
    /**
     * Null while nothing is polling; runTimer only creates a timer when this is null, so there is
     * at most one per controller.
     */
    private var timer: Timer? = null
    /**
     * The auth data from the latest update; polling runs only while it is non-null.
     */
    private var authData: AuthData? = null
    /**
     * Starts false, so nothing polls until the lifecycle reports activation.
     */
    private val isAppForegrounded: AtomicBoolean = AtomicBoolean(false)
    private var isCurrentPageVisible: AtomicBoolean = AtomicBoolean(false)


    init {
        addChildController(
            AuthTitle(
                rootView.findViewById(R.id.verifyEmailTitle),
                eventsSink,
                deviceConfiguration,
                AuthenticationPageType.VERIFY_EMAIL
            )
        )

        // Track whether the whole app is in the foreground to pause polling in the background
        coroutineScope.launch {
            // The process lifecycle covers the whole app rather than one screen; activation and
            // deactivation store the new foreground flag before deciding about the timer.
            with(LifecycleHandler(ProcessLifecycleOwner.get().lifecycle)) {
                onLifecycleEvents(
                    onActivated = {
                        manageTimer(true)
                    },
                    onDeactivated = {
                        manageTimer(false)
                    }
                )
            }
        }
    }

    private fun sendVerificationEmail(authenticationStateData: AuthData) {
        eventsSink(UiEvent.AuthSendVerificationEmail(authenticationStateData))
    }

    private fun dontWantToUseCurrentEmail(
        authenticationStateData: AuthData,
        newState: State
    ) {
        eventsSink(UiEvent.AuthDontWantToUseCurrentEmail(authenticationStateData, newState.isFirstPageDismissible))
    }

    // Polls only while the verify page is visible and the app is in the foreground
    private fun manageTimer(onAppStateChangeIsForegrounded: Boolean? = null) {
        // A null argument, as passed from doUpdateUi, leaves the stored foreground flag unchanged.
        onAppStateChangeIsForegrounded?.let { isAppForeground ->
            isAppForegrounded.set(isAppForeground)
        }
        if (isCurrentPageVisible.get() && isAppForegrounded.get()) {
            // Even when visible and in the foreground, missing auth data stops polling.
            authData?.let { authData ->
                runTimer(authData)
            } ?: run {
                cancelTimer()
            }
        } else {
            cancelTimer()
        }
    }

    private fun runTimer(authData: AuthData) {
        // If a timer is already running nothing changes, and its task keeps the AuthData it
        // captured when it was created.
        if (timer == null) {
            val newTimer = Timer()
            // Timer.schedule with a delay and a period runs the task first after 3000 ms and then
            // every 3000 ms, on the Timer's own background thread, so eventsSink is called off the
            // main thread.
            newTimer.schedule(
                object : TimerTask() {
                    override fun run() {
                        eventsSink(UiEvent.AuthReloadAndCloseIfEmailVerified(authData))
                    }
                },
                REFRESH_DELAY_MS,
                REFRESH_DELAY_MS
            )
            timer = newTimer
        }
    }

    private fun cancelTimer() {
        timer?.let {
            // A cancelled java.util.Timer cannot schedule again, so it is cleared here and
            // runTimer will create a fresh one.
            it.cancel()
            timer = null
        }
    }

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        newState.authenticationState.data?.let { data ->
            topTextView.text = data.verificationEmailDialogTitle.replace("{email}", newState.authenticationState.email ?: "")
            sendAgainButton.text = data.sendVerificationEmailAgain
            sendAgainButton.setOnClickListener { sendVerificationEmail(data) }
            dontWantButton.text = data.dontWantVerificationButtonTitle
            // The listener captures this newState, so the isFirstPageDismissible it sends is the
            // value from the latest update with data.
            dontWantButton.setOnClickListener { dontWantToUseCurrentEmail(data, newState) }
        }
        // The page counts as visible only when VERIFY_EMAIL is the last page; an empty stack gives
        // false and stops polling.
        isCurrentPageVisible.set(newState.authenticationState.pages.lastOrNull()?.type == AuthenticationPageType.VERIFY_EMAIL)
        authData = newState.authenticationState.data
        manageTimer()
    }

    override fun extractState(state: AppState): State = State(
        authenticationState = state.authenticationState,
        isFirstPageDismissible = state.authenticationState.pages.firstOrNull()?.isDismissible ?: false
    )

    companion object {
        const val REFRESH_DELAY_MS = 3000L
    }
}
