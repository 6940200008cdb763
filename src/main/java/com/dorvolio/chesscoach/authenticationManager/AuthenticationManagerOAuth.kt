/*
 * Declares a single OAuth login contract whose result arrives through a callback with a nullable
 * credential and a nullable exception.
 */
package com.dorvolio.chesscoach.authenticationManager

import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth

interface AuthenticationManagerOAuth {
    fun logIn(activity: AppCompatActivity, auth: FirebaseAuth, onReceivedCredentialOrError: (credential: AuthCredential?, exception: Exception?) -> Unit)
}
