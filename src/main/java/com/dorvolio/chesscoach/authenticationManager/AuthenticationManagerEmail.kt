/*
 * Declares the email and password operations, where the caller passes in the FirebaseAuth instance
 * or, for changes to an existing account, the FirebaseUser. Every operation reports through an
 * eventsSink of AuthenticationManagerEvent and carries the caller's AuthData along.
 */
package com.dorvolio.chesscoach.authenticationManager

import com.dorvolio.chesscoach.AuthData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

@Suppress("PropertyName", "unused")
interface AuthenticationManagerEmail {
    fun logIn(
        auth: FirebaseAuth,
        email: String,
        password: String,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData
    )
    fun createAccount(
        auth: FirebaseAuth,
        email: String,
        password: String,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData
    )
    fun resetPassword(
        auth: FirebaseAuth,
        email: String,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData
    )
    /**
     * Takes the account email along with both the current and the new password.
     */
    fun updatePassword(
        user: FirebaseUser,
        email: String,
        currentPassword: String,
        password: String,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData
    )
    /**
     * Unlike the other operations, this one also takes an onComplete callback on top of the
     * eventsSink.
     */
    fun sendVerificationEmail(
        user: FirebaseUser,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData,
        onComplete: () -> Unit,
    )
}
