/*
 * Signs in through a Firebase OAuth provider chosen by AuthProvider's id and reports a credential
 * or an exception through one callback. logIn either attaches to a sign-in flow Firebase already
 * has pending or starts a new one with the provider builder. Both paths route failures through
 * processException, which turns a cancelled web context into (null, null) rather than an error.
 */
package com.dorvolio.chesscoach.authenticationManager

import androidx.appcompat.app.AppCompatActivity
import com.dorvolio.chesscoach.AuthProvider
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.OAuthProvider

class AuthenticateWithOAuth(providerType: AuthProvider) : AuthenticationManagerOAuth {
    companion object {
        const val ERROR_WEB_CONTEXT_CANCELED = "ERROR_WEB_CONTEXT_CANCELED"
    }
    /**
     * Public and built anew on each logIn, so changes made to it before logIn apply to the next
     * flow.
     */
    var provider: OAuthProvider.Builder = OAuthProvider.newBuilder(providerType.id, FirebaseAuth.getInstance())

    /**
     * An error code equal to ERROR_WEB_CONTEXT_CANCELED gives (null, null), while any other
     * exception, including a non-Firebase one, is passed on as (null, e).
     */
    private fun processException(exception: Exception, onReceivedCredentialOrError: (credential: AuthCredential?, exception: Exception?) -> Unit) {
        if (exception is FirebaseAuthException && exception.errorCode == ERROR_WEB_CONTEXT_CANCELED) {
            onReceivedCredentialOrError(null, null)
        } else {
            onReceivedCredentialOrError(null, exception)
        }
    }

    override fun logIn(activity: AppCompatActivity, auth: FirebaseAuth, onReceivedCredentialOrError: (credential: AuthCredential?, exception: Exception?) -> Unit) {
        // Non-null while an earlier provider flow is still in progress, and attaching to it avoids
        // starting a second flow.
        val pendingResultTask = auth.pendingAuthResult
        if (pendingResultTask != null) {
            pendingResultTask
                .addOnSuccessListener { authResult ->
                    onReceivedCredentialOrError(authResult.credential, null)
                }
                .addOnFailureListener { e ->
                    processException(e,onReceivedCredentialOrError)
                }
        } else {
            auth.startActivityForSignInWithProvider(activity, provider.build())
                .addOnSuccessListener { authResult ->
                    onReceivedCredentialOrError(authResult.credential, null)
                }
                .addOnFailureListener { e ->
                    processException(e,onReceivedCredentialOrError)
                }
        }
    }
}
