/*
 * Drives AndroidAuthenticationManager directly, with a real analytics wrapper, a preferences store
 * and a backend that throws if called, and checks the events it sends to a sink that collects them
 * in order. Each step calls one or more manager methods, then settle() runs the main looper so
 * that callbacks posted there have delivered their events before the asserts. Each test signs out
 * first so that it begins with no current user. The two tests cover the e-mail life cycle
 * (sign-up, verification request, log-in, reset, sign-out) and the failure cases (wrong password,
 * unknown user, taken e-mail).
 */
package com.dorvolio.chesscoach.authenticationManager

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.amplitude.api.Amplitude
import com.dorvolio.chesscoach.AnalyticsImpl
import com.dorvolio.chesscoach.AuthData
import com.dorvolio.chesscoach.Opponent
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import com.dorvolio.chesscoach.cloudFunctions.CloudApiResultBinaryData
import com.dorvolio.chesscoach.cloudFunctions.CloudApiResultJson
import com.dorvolio.chesscoach.database.PreferencesStoreImpl
import com.google.firebase.auth.FirebaseAuthException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** App itself is not in this build; a plain Application hosts the classes under test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AndroidAuthenticationManagerTest {
    /**
     * The plain Application named in the Config.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Every event in the order the manager sent it; asserts on events.last() depend on that order.
     */
    private val events = mutableListOf<AuthenticationManagerEvent>()
    private val sink: (AuthenticationManagerEvent) -> Unit = { events += it }

    /** Every text of the sign-in pages, each one distinct ("t0", "t1", ...). */
    private val data: AuthData = AuthData::class.java.constructors
        .first { ctor -> ctor.parameterTypes.isNotEmpty() && ctor.parameterTypes.all { it == String::class.java } }
        .let { ctor -> ctor.newInstance(*Array(ctor.parameterCount) { "t$it" }) as AuthData }

    /** Account deletion is not exercised here; the backend is never called. */
    private val noBackend = object : ApiRequestManager {
        // error() throws IllegalStateException, so any call to the backend fails the test.
        override fun deleteUser(token: String, onComplete: (Result<CloudApiResultJson>) -> Unit) = error("not called")
        override fun translate(text: String, locale: String, gameScreen: String, onComplete: (Result<CloudApiResultJson>) -> Unit) = error("not called")
        override fun translationAndSpeech(text: String, locale: String, gameScreen: String, opponent: Opponent, hasPlayerName: String, onComplete: (Result<CloudApiResultBinaryData>) -> Unit) = error("not called")
        override fun speech(text: String, locale: String, opponent: Opponent, gameScreen: String, hasPlayerName: String, onComplete: suspend (Result<CloudApiResultBinaryData>) -> Unit) = error("not called")
    }

    /**
     * JUnit makes a new instance for each test, so each test has its own manager and events list.
     */
    private val manager = AndroidAuthenticationManager(
        AnalyticsImpl(Amplitude.getInstance().initialize(context, "test-key")),
        PreferencesStoreImpl(context),
        noBackend,
    )

    /**
     * Runs the tasks queued on the main looper, so events posted there are in the list before the
     * next assert.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun signUpLogInResetPasswordAndSignOut() {
        manager.signOut()
        manager.emailPasswordSignUp("ana@example.com", "secret12", data, sink)
        settle()
        // After sign-up the user is signed in but unverified: the verification e-mail notice is
        // sent, the last event asks for verification, and no user id is given until the e-mail is
        // verified.
        assertTrue(events.contains(AuthenticationManagerEvent.NotifyUser(data.verificationEmailSentTitle, data.verificationEmailSentText)))
        assertEquals(AuthenticationManagerEvent.WantEmailVerification, events.last())
        assertEquals("ana@example.com", manager.currentEmail())
        assertEquals(false, manager.isEmailVerified())
        assertNull(manager.userIdIfAuthenticatedAndVerified())

        manager.signOut()
        settle()
        assertNull(manager.currentEmail())

        events.clear()
        manager.emailPasswordLogIn("ana@example.com", "secret12", data, sink)
        settle()
        assertEquals("ana@example.com", manager.status.email)
        assertTrue(events.none { it is AuthenticationManagerEvent.AuthError || it is AuthenticationManagerEvent.WrongPassword })
        events.clear()
        // No settle() follows, so DidSignIn must be sent synchronously from the current sign-in.
        manager.maybeEmailLoggedIn(sink)
        assertEquals(listOf(AuthenticationManagerEvent.DidSignIn(false, "password", null, null)), events)

        events.clear()
        manager.resetPassword("ana@example.com", data, sink)
        settle()
        assertTrue(events.contains(AuthenticationManagerEvent.NotifyUser(data.resetPasswordEmailSentTitle, data.resetPasswordEmailSentText)))

        manager.signOut()
        settle()
        // After sign-out both the status and the provider list are empty.
        assertNull(manager.status.email)
        assertEquals(emptyList<Any>(), manager.currentAuthProviders())
    }

    @Test
    fun wrongPasswordAndUnknownUserGiveTheSameMessageAndATakenEmailIsAnError() {
        // Sign-up and sign-out are both queued before the one settle().
        manager.signOut()
        manager.emailPasswordSignUp("bo@example.com", "secret12", data, sink)
        manager.signOut()
        settle()

        events.clear()
        // Both log-ins run before one settle(); each must give the same WrongPassword event, so
        // the message never tells a wrong password from an unknown e-mail.
        manager.emailPasswordLogIn("bo@example.com", "wrong-password", data, sink)
        manager.emailPasswordLogIn("nobody@example.com", "secret12", data, sink)
        settle()
        val wrong = AuthenticationManagerEvent.WrongPassword(data.loginTitle, data.wrongEmailOrPasswordError)
        assertEquals(listOf(wrong, wrong), events.filterIsInstance<AuthenticationManagerEvent.WrongPassword>())
        // Neither failed log-in leaves a current user.
        assertNull(manager.currentEmail())

        events.clear()
        manager.emailPasswordSignUp("bo@example.com", "another1", data, sink)
        settle()
        // single() requires exactly one AuthError for the second sign-up with the taken e-mail.
        val error = events.filterIsInstance<AuthenticationManagerEvent.AuthError>().single()
        assertEquals(data.signupTitle, error.title)
        assertEquals("ERROR_EMAIL_ALREADY_IN_USE", (error.exception as FirebaseAuthException).errorCode)
    }
}
