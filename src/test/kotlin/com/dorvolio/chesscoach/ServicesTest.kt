package com.dorvolio.chesscoach

import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The paywall and the sign-in pages, through MainActivity, over the stand-ins of their hosts. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class ServicesTest {

    private fun homeMenu(option: String): AppHarness = AppHarness().start().apply {
        engine.onUiEvent(UiEvent.MainMenuOptionsRequested)
        tap(option)
    }

    private fun AppHarness.page(id: Int): View = activity.findViewById(id)

    private fun AppHarness.type(page: Int, field: Int, text: String) =
        page(page).findViewById<EditText>(field).setText(text)

    private fun AppHarness.submit(page: Int) {
        page(page).findViewById<View>(R.id.authPageEmailPasswordBottomButton).performClick()
    }

    @Test
    fun paywallShowsTheOffersAndABuyEndsUnpaid() {
        val app = homeMenu("Subscribe")
        app.awaitText("$59.99 a year")
        app.awaitText("$9.99 a month")
        app.tap("Subscribe")
        app.awaitText("Purchase failed")
        val account = app.state.accountSubscriptionState
        assertFalse(account.subscriptionState.isSubscribed)
        assertFalse(account.purchaseInProgress)
    }

    @Test
    fun signUpThroughThePagesReachesTheCoach() {
        val app = homeMenu("Log in")
        app.tap("Sign up")
        app.tap("With e-mail")
        app.await("the e-mail sign-up page") { app.page(R.id.authenticationEmailSignUp).isShown }
        app.type(R.id.authenticationEmailSignUp, R.id.authPageEmailInput, "new.player@mail.example")
        app.type(R.id.authenticationEmailSignUp, R.id.authPagePasswordInput, "secret1")
        app.type(R.id.authenticationEmailSignUp, R.id.authPageConfirmPasswordInput, "secret1")
        app.submit(R.id.authenticationEmailSignUp)
        app.await("the verify-e-mail page") { app.page(R.id.authenticationVerifyEmail).isShown }
        // The player opens the link the stand-in "sent".
        FirebaseUser::class.java.getDeclaredField("emailVerified").apply { isAccessible = true }
            .setBoolean(FirebaseAuth.getInstance().currentUser, true)
        app.awaitText("Signed in as new.player@mail.example.")
    }

    @Test
    fun logInWithAWrongPasswordShowsTheErrorThenSignsIn() {
        FirebaseAuth.getInstance().apply {
            createUserWithEmailAndPassword("known.player@mail.example", "secret2")
            FirebaseUser::class.java.getDeclaredField("emailVerified").apply { isAccessible = true }.setBoolean(currentUser, true)
            signOut()
        }
        val app = homeMenu("Log in")
        app.tap("With e-mail")
        app.await("the e-mail log-in page") { app.page(R.id.authenticationEmailLogIn).isShown }
        app.type(R.id.authenticationEmailLogIn, R.id.authPageEmailInput, "known.player@mail.example")
        app.type(R.id.authenticationEmailLogIn, R.id.authPagePasswordInput, "wrong1")
        app.submit(R.id.authenticationEmailLogIn)
        app.awaitText("Wrong e-mail or password.")
        app.engine.onUiEvent(UiEvent.DismissAllPopups)
        app.type(R.id.authenticationEmailLogIn, R.id.authPagePasswordInput, "secret2")
        app.submit(R.id.authenticationEmailLogIn)
        app.awaitText("Signed in as known.player@mail.example.")
    }
}
