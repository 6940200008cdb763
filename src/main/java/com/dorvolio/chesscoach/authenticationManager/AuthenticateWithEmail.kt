/*
 * Drives Firebase email-and-password authentication: sign-up, login, password reset, verification
 * email and password change. Each method starts a Firebase task and passes it to an execute
 * extension along with a loading message from AuthData and success and failure callbacks. Those
 * callbacks turn each outcome into an AuthenticationManagerEvent pushed into the caller's
 * eventsSink. Sign-up and login chain into sendVerificationEmail, and password change runs
 * reauthentication before the update. The only held state is the Analytics instance, which records
 * reset and verification emails.
 */
package com.dorvolio.chesscoach.authenticationManager

import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.AuthData
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser

class AuthenticateWithEmail(val analytics: Analytics) : AuthenticationManagerEmail {

    companion object {
        /**
         * Stands in for the email in verification analytics when the FirebaseUser has no email.
         */
        const val UNKNOWN_VALUE = "unknown"
    }

    override fun createAccount(
        auth: FirebaseAuth,
        email: String,
        password: String,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData
    ) {
        // A successful Firebase sign-up also signs the new user in, so auth.currentUser inside
        // onSuccess is the new account; if it is null, success emits nothing further.
        val signingUpTask = auth.createUserWithEmailAndPassword(email, password)
        signingUpTask.execute(
            loadingMessage = data.signingUpTitle,
            eventsSink = eventsSink,
            onSuccess = {
                auth.currentUser?.let { user ->
                    sendVerificationEmail(user, eventsSink, data) {
                        // Runs as sendVerificationEmail's onComplete, which that method forwards
                        // to execute, so verification is requested however the email send itself
                        // turns out.
                        eventsSink(AuthenticationManagerEvent.WantEmailVerification)
                    }
                }
            },
            onFailure = { exception ->
                eventsSink(
                    AuthenticationManagerEvent.AuthError(
                        exception = exception,
                        title = data.signupTitle
                    )
                )
            }
        )
    }

    override fun logIn(
        auth: FirebaseAuth,
        email: String,
        password: String,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData
    ) {
        // On success, the user is asked to verify only when emailVerificationRequired() is true;
        // otherwise this method emits no success event of its own.
        val task = auth.signInWithEmailAndPassword(email, password)
        task.execute(
            loadingMessage = data.loggingInTitle,
            eventsSink = eventsSink,
            onSuccess = { _ ->
                auth.currentUser?.let { user ->
                    if (user.emailVerificationRequired()) {
                        sendVerificationEmail(user, eventsSink, data) {
                            eventsSink(AuthenticationManagerEvent.WantEmailVerification)
                        }
                    }
                }
            },
            onFailure = { wrongEmailOrPassword ->
                // Unknown user and wrong password both get the same message
                val shouldShowWrongEmailOrPasswordMessage = (wrongEmailOrPassword as? FirebaseAuthException)
                    ?.errorCode
                    ?.let {
                        // Only these two Firebase error codes become WrongPassword, e.g.
                        // ERROR_USER_NOT_FOUND. Any other code, or an exception that is not a
                        // FirebaseAuthException (the ?: false case), goes to the generic AuthError
                        // branch.
                        it == "ERROR_USER_NOT_FOUND" ||
                            it == "ERROR_WRONG_PASSWORD"
                    } ?: false
                if (shouldShowWrongEmailOrPasswordMessage) {
                    // Shows the fixed wrongEmailOrPasswordError text instead of the exception, so
                    // the user cannot tell which part was wrong.
                    eventsSink(
                        AuthenticationManagerEvent.WrongPassword(
                            title = data.loginTitle,
                            messageText = data.wrongEmailOrPasswordError
                        )
                    )
                } else {
                    // Passes the raw exception so the receiver decides how to present it.
                    eventsSink(
                        AuthenticationManagerEvent.AuthError(
                            exception = wrongEmailOrPassword,
                            title = data.loginTitle
                        )
                    )
                }
            }
        )
    }

    override fun resetPassword(
        auth: FirebaseAuth,
        email: String,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData
    ) {
        // Firebase sends the reset link itself; on success the user is told about it before
        // analytics records the email address.
        val task = auth.sendPasswordResetEmail(email)
        task.execute(
            loadingMessage = data.resettingPassword,
            eventsSink = eventsSink,
            onSuccess = {
                eventsSink(
                    AuthenticationManagerEvent.NotifyUser(
                        messageTitle = data.resetPasswordEmailSentTitle,
                        messageText = data.resetPasswordEmailSentText
                    )
                )
                analytics.didResetPasswordEmail(email)
            },
            onFailure = { unknownUserException ->
                eventsSink(
                    AuthenticationManagerEvent.AuthError(
                        exception = unknownUserException,
                        title = data.resetPassword
                    )
                )
            }
        )
    }

    /**
     * Shared by createAccount and logIn, and callable on its own. onComplete is handed straight to
     * execute rather than being called from onSuccess or onFailure.
     */
    override fun sendVerificationEmail(
        user: FirebaseUser,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData,
        onComplete: () -> Unit
    ) {
        // On failure the title and exception are passed by position, unlike the named arguments
        // used elsewhere in this class.
        val sendEmailTask = user.sendEmailVerification()
        // The success path records analytics with the user's uid and falls back to UNKNOWN_VALUE
        // when the email is null.
        sendEmailTask.execute(
            loadingMessage = data.verificationEmailSendingTitle,
            eventsSink = eventsSink,
            onSuccess = {
                eventsSink(
                    AuthenticationManagerEvent.NotifyUser(
                        messageTitle = data.verificationEmailSentTitle,
                        messageText = data.verificationEmailSentText
                    )
                )
                analytics.didSendVerificationEmail(
                    email = user.email ?: UNKNOWN_VALUE,
                    firebaseUid = user.uid,
                )
            },
            onFailure = { tooFrequentException ->
                eventsSink(
                    AuthenticationManagerEvent.AuthError(
                        data.verificationEmailSendingTitle,
                        tooFrequentException
                    )
                )
            },
            onComplete = onComplete
        )
    }

    override fun updatePassword(
        user: FirebaseUser,
        email: String,
        currentPassword: String,
        password: String,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
        data: AuthData
    ) {
        // Firebase rejects a password change without a recent sign-in, so the current password is
        // checked first through a fresh email credential.
        val reauthenticateWithCredential = user.reauthenticate(
            EmailAuthProvider.getCredential(email, currentPassword)
        )
        // The new password is set only after reauthentication succeeds. Both stages show the same
        // passwordChanging message, and a failure in either stage produces AuthError titled
        // passwordChange, so the receiver cannot tell the stages apart by title.
        reauthenticateWithCredential.execute(
            loadingMessage = data.passwordChanging,
            eventsSink = eventsSink,
            onSuccess = {
                user.updatePassword(password).execute(
                    loadingMessage = data.passwordChanging,
                    eventsSink = eventsSink,
                    onSuccess = {
                        eventsSink(AuthenticationManagerEvent.DidUpdatePassword(data = data))
                    },
                    onFailure = { exception ->
                        eventsSink(
                            AuthenticationManagerEvent.AuthError(
                                exception = exception,
                                title = data.passwordChange
                            )
                        )
                    }
                )
            },
            onFailure = { exception ->
                eventsSink(
                    AuthenticationManagerEvent.AuthError(
                        exception = exception,
                        title = data.passwordChange
                    )
                )
            }
        )
    }
}
