package com.dorvolio.chesscoach.authenticationManager

import com.google.firebase.auth.FirebaseAuth

import ui.AuthCallback

import callback.AuthOAuthCallback

interface AuthenticationManagerOAuth {
    /**
     * Returns nothing; any result reaches the caller only through onReceivedCredentialOrError.
     */
    fun logIn(activity: AuthCallback, auth: FirebaseAuth, onReceivedCredentialOrError: AuthOAuthCallback)
}
