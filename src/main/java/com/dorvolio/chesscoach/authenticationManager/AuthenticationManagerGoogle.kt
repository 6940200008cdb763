package com.dorvolio.chesscoach.authenticationManager

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.AuthCredential

/**
 * Google sign-in, as AuthenticateWithGoogle does it: provideActivity registers the result launcher,
 * logIn reports a credential or an error through onReceivedCredentialOrError.
 */
interface AuthenticationManagerGoogle {
    fun logIn(
        activity: AppCompatActivity,
        onReceivedCredentialOrError: (credential: AuthCredential?, exception: Exception?) -> Unit
    )

    fun provideActivity(activity: AppCompatActivity)
}
