/*
 * Defines a closed set of authentication outcomes and UI requests as a sealed hierarchy, so a
 * `when` over it can be exhaustive. Singleton objects signal events without data, and data classes
 * carry values such as sign-in details, message text or the AuthData involved.
 */
package com.dorvolio.chesscoach.authenticationManager

import com.dorvolio.chesscoach.AuthData

sealed class AuthenticationManagerEvent {
    object DidFinishLoginOrSignup: AuthenticationManagerEvent()
    object SignOut: AuthenticationManagerEvent()
    object WantEmailVerification: AuthenticationManagerEvent()
    /**
     * email and userId are nullable, so handlers must accept a sign-in that reports neither.
     */
    data class DidSignIn(val isNewUser: Boolean, val providerId: String, val email: String?, val userId: String?): AuthenticationManagerEvent()
    /**
     * exception may be null, leaving only the title to describe the failure.
     */
    data class AuthError(val title: String, val exception: Exception?) : AuthenticationManagerEvent()
    data class WrongPassword(val title: String, val messageText: String) : AuthenticationManagerEvent()
    data class NotifyUser(val messageTitle: String, val messageText: String) : AuthenticationManagerEvent()
    data class ShowProgressHud(val title: String) : AuthenticationManagerEvent()
    data class DidUpdatePassword(val data: AuthData) : AuthenticationManagerEvent()
    data class DidDeleteAccount(val data: AuthData) : AuthenticationManagerEvent()
    object ResetError: AuthenticationManagerEvent()
    object DidUpdateAuthentication: AuthenticationManagerEvent()
    object DismissProgressHud: AuthenticationManagerEvent()
}
