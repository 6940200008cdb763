/*
 * Runs Google One Tap sign-in and turns its outcome into a Firebase AuthCredential, which it hands
 * to a single callback. provideActivity registers an activity-result launcher, and logIn stores
 * the callback and starts oneTapLogin limited to previously authorized accounts. When One Tap
 * succeeds, the launcher shows its UI, and processResult maps the returned intent to a credential,
 * an exception, or both null. provideActivity has to run before logIn; otherwise the launcher is
 * still null and the launch is skipped without any callback.
 */
package com.dorvolio.chesscoach.authenticationManager

import android.app.Activity
import android.content.IntentSender
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.GoogleAuthProvider

class AuthenticateWithGoogle : AuthenticationManagerGoogle {
    /**
     * Builds a request that accepts both saved passwords and Google ID tokens, with auto-select
     * enabled, and reports the outcome through the listeners below.
     */
    private fun oneTapLogin(activity: AppCompatActivity, onlyAuthorizedAccounts: Boolean) {
        val oneTapClient = Identity.getSignInClient(activity)
        val signInRequest = BeginSignInRequest.Builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(GOOGLE_WEB_CLIENT_ID)
                    .setFilterByAuthorizedAccounts(onlyAuthorizedAccounts)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity) { result ->
                try {
                    // The result of this launch is delivered to the lambda registered in
                    // provideActivity, which forwards it to processResult.
                    resultLauncherIntentSenderForResult?.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
                } catch (e: IntentSender.SendIntentException) {
                    onReceivedCredentialOrError(null, e)
                }
            }
            .addOnFailureListener(activity) { e ->
                // Retry with all accounts when no previously authorized account is available
                if (onlyAuthorizedAccounts) {
                    // Passing false here limits this to a single retry, because a second failure
                    // takes the else branch and reports the error.
                    oneTapLogin(activity, false)
                } else {
                    onReceivedCredentialOrError(null, e)
                }
            }
    }

    /**
     * Stays null until provideActivity runs, and the safe call on launch depends on that.
     */
    private var resultLauncherIntentSenderForResult: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * An OK result with a Google ID token yields a Firebase credential with a null access token,
     * an OK result without an ID token yields (null, null), and any other result code also yields
     * (null, null).
     */
    private fun processResult(result: ActivityResult, activity: AppCompatActivity) {
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val credential = Identity.getSignInClient(activity).getSignInCredentialFromIntent(result.data)
                credential.googleIdToken?.let { token ->
                    onReceivedCredentialOrError(GoogleAuthProvider.getCredential(token, null), null)
                } ?: onReceivedCredentialOrError(null, null)
            } catch (e: ApiException) {
                onReceivedCredentialOrError(null, e)
            }
            // Without this return, a successful result would fall through to the call below and
            // invoke the callback a second time.
            return
        }
        onReceivedCredentialOrError(null, null)
    }

    /**
     * Set by logIn and read by both async paths, so a result arriving before logIn has run would
     * hit an uninitialized lateinit.
     */
    private lateinit var onReceivedCredentialOrError: (credential: AuthCredential?, exception: Exception?) -> Unit
    override fun logIn(
        activity: AppCompatActivity,
        onReceivedCredentialOrError: (credential: AuthCredential?, exception: Exception?) -> Unit
    ) {
        // Stored before the sign-in starts because the async listeners read this field, and a
        // later logIn replaces it so only the latest caller is notified.
        this.onReceivedCredentialOrError = onReceivedCredentialOrError
        oneTapLogin(activity, true)
    }

    override fun provideActivity(activity: AppCompatActivity) {
        // The lambda captures this activity so processResult can obtain a sign-in client from it,
        // and registration must happen before the activity is started.
        resultLauncherIntentSenderForResult = activity.registerForActivityResult(StartIntentSenderForResult()) { result ->
            processResult(result, activity)
        }
    }

    companion object {
        const val GOOGLE_WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com"
    }
}
