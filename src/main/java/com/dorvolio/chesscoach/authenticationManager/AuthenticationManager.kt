/*
 * Declares the app-wide authentication contract, which combines queries about the current user
 * (id, email, verification, providers, status) with actions. Each action takes an AuthData and
 * reports its progress as AuthenticationManagerEvent values through an eventsSink instead of
 * returning a result. Several queries return null when the information is unavailable, and signOut
 * and reloadData sit alongside the event-based actions.
 */
package com.dorvolio.chesscoach.authenticationManager

import androidx.appcompat.app.AppCompatActivity
import com.dorvolio.chesscoach.AuthData
import com.dorvolio.chesscoach.AuthProvider
import com.dorvolio.chesscoach.AuthenticationStatus

interface AuthenticationManager {
    fun userIdIfAuthenticatedAndVerified(): String?
    fun maybeDidSignOutFromUid(): String?
    fun isAuthenticatedAndVerified(): Boolean
    val status: AuthenticationStatus
    fun isEmailVerified(): Boolean?
    fun currentEmail(): String?
    fun currentEmailIfAuthenticatedAndVerified(): String?
    fun currentAuthProviders(): List<AuthProvider>?
    fun addStateChangeListener(listener: () -> Unit)
    fun emailPasswordLogIn(
        email: String,
        password: String,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
    )

    fun emailPasswordSignUp(
        email: String,
        password: String,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
    )

    fun authenticate(
        provider: AuthProvider,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
    )

    fun sendVerificationEmail(
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
    )

    fun resetPassword(email: String, data: AuthData, eventsSink: (AuthenticationManagerEvent) -> Unit)
    fun updatePassword(currentPassword: String, password: String, data: AuthData, eventsSink: (AuthenticationManagerEvent) -> Unit)
    fun reAuthenticateAndDeleteAccount(data: AuthData, eventsSink: (AuthenticationManagerEvent) -> Unit)
    /**
     * Differs from reAuthenticateAndDeleteAccount only in taking a password for the
     * re-authentication step.
     */
    fun reAuthenticateWithPasswordAndDeleteAccount(data: AuthData, password: String, eventsSink: (AuthenticationManagerEvent) -> Unit)
    fun isEmailPasswordAuthentication(): Boolean
    fun maybeEmailLoggedIn(eventsSink: (AuthenticationManagerEvent) -> Unit)
    fun provideActivity(activity: AppCompatActivity)
    /**
     * Completion is signalled only through onComplete, with no event sink and no result value.
     */
    fun reloadData(onComplete: () -> Unit)
    fun signOut()
}
