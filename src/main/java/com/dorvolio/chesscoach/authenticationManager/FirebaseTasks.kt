package com.dorvolio.chesscoach.authenticationManager

import com.dorvolio.chesscoach.AuthProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseUser

/**
 * Runs a Firebase task behind the progress HUD: the HUD shows loadingMessage until the task
 * completes, then onSuccess or onFailure gets its outcome, and onComplete runs after either.
 */
internal fun <T> Task<T>.execute(
    loadingMessage: String,
    eventsSink: (AuthenticationManagerEvent) -> Unit,
    onSuccess: (T) -> Unit,
    onFailure: (Exception) -> Unit,
    onComplete: () -> Unit = {},
) {
    eventsSink(AuthenticationManagerEvent.ShowProgressHud(loadingMessage))
    addOnCompleteListener { task ->
        eventsSink(AuthenticationManagerEvent.DismissProgressHud)
        if (task.isSuccessful) {
            onSuccess(task.result)
        } else {
            onFailure(task.exception ?: RuntimeException("$loadingMessage failed"))
        }
        onComplete()
    }
}

internal fun FirebaseUser.providerDataContains(provider: AuthProvider): Boolean =
    providerData.any { it.providerId == provider.id }

/**
 * Only an e-mail/password account has to confirm its address; other providers vouch for it.
 */
internal fun FirebaseUser.emailVerificationRequired(): Boolean =
    providerDataContains(AuthProvider.EMAIL_PASSWORD) && !isEmailVerified
