/*
 * Wraps Firebase Auth to sign users in with Google, Apple, Twitter or email/password, and to
 * delete their accounts, reporting every outcome as AuthenticationManagerEvent values through a
 * sink the caller passes in. Provider flows produce a credential, which is exchanged through
 * signInWithCredential. Account deletion re-signs in or re-authenticates, fetches a fresh ID
 * token, calls the backend delete API with it, and only then deletes the Firebase user. An
 * auth-state listener registered at construction runs updateStatus, which notifies registered
 * listeners, refreshes the cached uid and email, and pushes the status to analytics.
 * provideActivity must run before any provider flow, because authenticateInner does nothing
 * without an activity.
 */
package com.dorvolio.chesscoach.authenticationManager

import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.AuthData
import com.dorvolio.chesscoach.AuthProvider
import com.dorvolio.chesscoach.AuthenticationStatus
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import com.dorvolio.chesscoach.database.PreferencesStore
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import timber.log.Timber
import androidx.appcompat.app.AppCompatActivity

class AndroidAuthenticationManager(
    private val analytics: Analytics,
    private val preferencesStore: PreferencesStore,
    private val apiRequestManager: ApiRequestManager,
) : AuthenticationManager {
    /**
     * Stays null until provideActivity is called; while it is null, authenticateInner skips the
     * provider flows without any callback or event.
     */
    private var activity: AppCompatActivity? = null

    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private val authenticateWithEmail = AuthenticateWithEmail(analytics)
    private val authenticateWithGoogle = AuthenticateWithGoogle()
    /**
     * Twitter and Apple share one OAuth flow and differ only in the provider passed in.
     */
    private val authenticateWithTwitter = AuthenticateWithOAuth(AuthProvider.TWITTER)
    private val authenticateWithApple = AuthenticateWithOAuth(AuthProvider.APPLE)

    /**
     * Every listener runs on each auth-state change through updateStatus; nothing removes them.
     */
    private val stateChangeListeners = mutableListOf<() -> Unit>()
    /**
     * Cached uid of the verified user as of the last status update. maybeDidSignOutFromUid
     * compares it with the live state to detect a sign-out; it is null when no verified user was
     * signed in.
     */
    private var signedInAndVerifiedUid: String?
    private var signedInEmail: String?

    init {
        // Seeded from the live user so the cache holds values before the first auth-state callback
        // arrives.
        signedInAndVerifiedUid = userIdIfAuthenticatedAndVerified()
        signedInEmail = currentEmail()
        auth.addAuthStateListener {
            Timber.i("Authentication state changed")
            updateStatus()
        }
    }

    override fun provideActivity(activity: AppCompatActivity) {
        this.activity = activity
        authenticateWithGoogle.provideActivity(activity)
    }

    override fun authenticate(
        provider: AuthProvider,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit
    ) {
        // The HUD covers the provider UI and is dismissed once the callback delivers, whatever the
        // result.
        eventsSink(AuthenticationManagerEvent.ShowProgressHud(data.loggingInTitle))
        authenticateInner(provider) { authCredential, error ->
            eventsSink(AuthenticationManagerEvent.DismissProgressHud)

            // Credential and error are checked separately; when both are null, the sink receives
            // only the dismissal.
            if (authCredential != null) {
                authenticateWithCredential(auth, provider, authCredential, data, eventsSink)
            }

            if (error != null) {
                eventsSink(AuthenticationManagerEvent.AuthError(data.loginTitle, error))
            }
        }
    }

    private fun authenticateInner(
        provider: AuthProvider,
        onReceivedCredentialOrError: (AuthCredential?, Exception?) -> Unit
    ) {
        activity?.let { callback ->
            when (provider) {
                AuthProvider.GOOGLE -> authenticateWithGoogle.logIn(callback, onReceivedCredentialOrError)
                AuthProvider.APPLE -> authenticateWithApple.logIn(callback, auth, onReceivedCredentialOrError)
                AuthProvider.TWITTER -> authenticateWithTwitter.logIn(callback, auth, onReceivedCredentialOrError)
                // This throws only when an activity is set, because the when runs inside
                // activity?.let; email/password sign-in goes through emailPasswordLogIn.
                AuthProvider.EMAIL_PASSWORD -> throw IllegalStateException("Authenticate function can't be called for email/password.")
            }
        }
    }

    private fun authenticateWithCredential(
        firebaseAuth: FirebaseAuth,
        provider: AuthProvider,
        credential: AuthCredential,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit
    ) {
        firebaseAuth.signInWithCredential(credential).execute(
            data.loggingInTitle,
            eventsSink,
            {
                // A missing additionalUserInfo counts as an existing user. The email and uid
                // passed below are read after sign-in, so they are null while the email still
                // needs verification.
                val isNewUser = it.additionalUserInfo?.isNewUser ?: false
                eventsSink(
                    AuthenticationManagerEvent.DidSignIn(
                        isNewUser,
                        provider.id,
                        currentEmailIfAuthenticatedAndVerified(),
                        userIdIfAuthenticatedAndVerified()
                    )
                )
            },
            {
                eventsSink(
                    AuthenticationManagerEvent.AuthError(data.loginTitle, it)
                )
            }
        )
    }

    private fun authenticateWithCredentialAndDeleteAccount(
        firebaseAuth: FirebaseAuth,
        credential: AuthCredential,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit
    ) {
        // The user is captured before the sign-in, and that object is the one later deleted. With
        // no signed-in user, nothing runs and no event is sent.
        getUser()?.let { user ->
            firebaseAuth.signInWithCredential(credential)
                .execute(
                    data.deletingTitle,
                    eventsSink,
                    {
                        callDeleteApiAndDeleteUser(user, data, eventsSink)
                    },
                    {
                        eventsSink(
                            AuthenticationManagerEvent.AuthError(data.deleteAccount, it)
                        )
                    }
                )
        }
    }

    private fun callDeleteApiAndDeleteUser(
        user: FirebaseUser,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit,
    ) {
        // forceRefresh is true, so the backend gets a newly issued token rather than a cached one.
        user.getIdToken(true)
            .execute(
                data.deletingTitle,
                eventsSink,
                { task ->
                    task.token?.let { token ->
                        eventsSink(
                            AuthenticationManagerEvent.ShowProgressHud(data.deletingTitle)
                        )
                        // A HUD surrounds the backend call. Only a successful result goes on to
                        // delete the Firebase user. A failed result, or a null token, sends
                        // AuthError with a null exception, so the failure's details are not passed
                        // to the sink.
                        apiRequestManager.deleteUser(token) { result ->
                            eventsSink(AuthenticationManagerEvent.DismissProgressHud)

                            if (result.isSuccess) {
                                deleteUser(user, data, eventsSink)
                            }

                            result.exceptionOrNull()?.let {
                                eventsSink(
                                    AuthenticationManagerEvent.AuthError(data.deleteAccount, null)
                                )
                            }
                        }
                    } ?: eventsSink(
                        AuthenticationManagerEvent.AuthError(data.deleteAccount, null)
                    )
                },
                {
                    eventsSink(
                        AuthenticationManagerEvent.AuthError(data.deleteAccount, it)
                    )
                }
            )
    }

    private fun deleteUser(
        user: FirebaseUser,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit
    ) {
        // The email and uid are read while the user still exists, so analytics can name the
        // deleted account.
        val currentEmail = currentEmailIfAuthenticatedAndVerified() // capture before delete where possible
        val uid = user.uid
        // Clearing the cache makes maybeDidSignOutFromUid return null, so the deletion is not also
        // reported as a sign-out. The failure branch restores both values from the live user.
        signedInAndVerifiedUid = null
        signedInEmail = null

        user.delete()
            .execute(
                data.deletingTitle,
                eventsSink,
                {
                    eventsSink(AuthenticationManagerEvent.DidDeleteAccount(data))
                    // A null email is recorded as "unknown".
                    analytics.didDeleteUser(currentEmail ?: UNKNOWN_VALUE, uid)
                },
                {
                    signedInAndVerifiedUid = userIdIfAuthenticatedAndVerified()
                    signedInEmail = currentEmail()
                    eventsSink(
                        AuthenticationManagerEvent.AuthError(data.deleteAccount, it)
                    )
                }
            )
    }

    /**
     * A missing user (null) counts as not verified.
     */
    override fun isAuthenticatedAndVerified(): Boolean = isEmailVerified() == true

    /**
     * Rebuilt from the live Firebase user on every read; nothing is cached.
     */
    override val status: AuthenticationStatus get() {
        return AuthenticationStatus(
            isEmailVerified(),
            currentAuthProviders(),
            userIdIfAuthenticatedAndVerified(),
            currentEmail(),
        )
    }

    override fun userIdIfAuthenticatedAndVerified(): String? {
        if (isEmailVerified() == true) {
            return getUser()?.uid
        } else {
            return null
        }
    }

    /**
     * onComplete runs before updateStatus, so listeners see the reloaded user only afterwards.
     * With no user, onComplete is never called.
     */
    override fun reloadData(onComplete: () -> Unit) {
        getUser()?.let { user ->
            user.reload()?.addOnCompleteListener {
                onComplete.invoke()
                updateStatus()
            }
        }
    }

    override fun maybeEmailLoggedIn(eventsSink: (AuthenticationManagerEvent) -> Unit) {
        // Only the first provider in AuthProvider declaration order is checked. isNewUser comes
        // from the flag that emailPasswordSignUp or emailPasswordLogIn stored, and is true when
        // the last email action was a sign-up.
        if (currentAuthProviders().firstOrNull() == AuthProvider.EMAIL_PASSWORD) {
            eventsSink(
                AuthenticationManagerEvent.DidSignIn(
                    preferencesStore.get(EMAIL_SIGNUP_NOT_LOGIN, false),
                    AuthProvider.EMAIL_PASSWORD.id,
                    currentEmailIfAuthenticatedAndVerified(),
                    userIdIfAuthenticatedAndVerified()
                )
            )
        }
    }

    override fun isEmailPasswordAuthentication(): Boolean {
        // Unlike maybeEmailLoggedIn, this matches email/password at any position in the provider
        // list.
        return currentAuthProviders().contains(AuthProvider.EMAIL_PASSWORD)
    }

    /**
     * Returns true when emailVerificationRequired reports false, and null when no user is signed
     * in.
     */
    override fun isEmailVerified(): Boolean? {
        return getUser()?.let { user ->
            !user.emailVerificationRequired()
        }
    }

    override fun currentEmail(): String? {
        return getUser()?.email
    }

    override fun currentEmailIfAuthenticatedAndVerified(): String? {
        return if (isAuthenticatedAndVerified()) {
            currentEmail()
        } else {
            null
        }
    }

    /**
     * The order follows AuthProvider.values(), not the order the providers were linked, so
     * firstOrNull means the first declared provider the user has.
     */
    override fun currentAuthProviders(): List<AuthProvider> {
        return getUser()?.let { user ->
            AuthProvider.values().filter { user.providerDataContains(it) }
        } ?: emptyList()
    }

    override fun maybeDidSignOutFromUid(): String? {
        // Only report the sign out to analytics if a verified user was signed in and is no longer authenticated.
        val uid = signedInAndVerifiedUid
        val email = signedInEmail
        // Example: the cache holds uid "u1" and an email, and the user is now signed out.
        // Analytics records the sign-out and "u1" is returned. If the cache was already refreshed
        // to null, it returns null.
        return if (uid != null && email != null && !isAuthenticatedAndVerified()) {
            didSignOutAnalytics(uid, email)
            uid
        } else {
            null
        }
    }

    override fun addStateChangeListener(listener: () -> Unit) {
        stateChangeListeners += listener
    }

    override fun signOut() {
        auth.signOut()
    }

    override fun reAuthenticateAndDeleteAccount(data: AuthData, eventsSink: (AuthenticationManagerEvent) -> Unit) {
        // Uses the first linked provider in declaration order. With no providers, nothing happens
        // and no event is sent.
        currentAuthProviders().firstOrNull()?.let { firstAuthProvider ->
            eventsSink(AuthenticationManagerEvent.ShowProgressHud(data.loggingInTitle))
            authenticateInner(firstAuthProvider) { authCredential, error ->
                eventsSink(AuthenticationManagerEvent.DismissProgressHud)

                if (authCredential != null) {
                    authenticateWithCredentialAndDeleteAccount(auth, authCredential, data, eventsSink)
                }

                if (error != null) {
                    eventsSink(AuthenticationManagerEvent.AuthError(data.deleteAccount, error))
                }
            }
        }
    }

    override fun reAuthenticateWithPasswordAndDeleteAccount(
        data: AuthData,
        password: String,
        eventsSink: (AuthenticationManagerEvent) -> Unit
    ) {
        // Requires a verified email to build the credential; otherwise the call ends with no
        // event.
        getUser()?.let { user ->
            currentEmailIfAuthenticatedAndVerified()?.let { email ->
                user.reauthenticate(
                    EmailAuthProvider.getCredential(email, password)
                )
                    .execute(
                        data.deletingTitle,
                        eventsSink,
                        {
                            callDeleteApiAndDeleteUser(user, data, eventsSink)
                        },
                        {
                            eventsSink(
                                AuthenticationManagerEvent.AuthError(data.deleteAccount, it)
                            )
                        }
                    )
            }
        }
    }

    override fun emailPasswordLogIn(
        email: String,
        password: String,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit
    ) {
        // maybeEmailLoggedIn reads this flag back as isNewUser, so false here marks the session as
        // a login.
        preferencesStore.set(EMAIL_SIGNUP_NOT_LOGIN, false)
        authenticateWithEmail.logIn(auth, email, password, eventsSink, data)
    }

    override fun emailPasswordSignUp(
        email: String,
        password: String,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit
    ) {
        // true here makes maybeEmailLoggedIn report the session as a new user.
        preferencesStore.set(EMAIL_SIGNUP_NOT_LOGIN, true)
        authenticateWithEmail.createAccount(auth, email, password, eventsSink, data)
    }

    override fun updatePassword(
        currentPassword: String,
        password: String,
        data: AuthData,
        eventsSink: (AuthenticationManagerEvent) -> Unit
    ) {
        getUser()?.let { user ->
            val userEmail = user.email
            // An email credential cannot be built without an address, so the user is told instead
            // of being re-authenticated.
            if (userEmail == null) {
                eventsSink(AuthenticationManagerEvent.NotifyUser(data.passwordChange, data.passwordChangeNoEmail))
            } else {
                authenticateWithEmail.updatePassword(user, userEmail, currentPassword, password, eventsSink, data)
            }
        }
    }

    override fun sendVerificationEmail(data: AuthData, eventsSink: (AuthenticationManagerEvent) -> Unit) {
        // The completion callback is empty because this flow has nothing to do afterwards.
        getUser()?.let { user ->
            authenticateWithEmail.sendVerificationEmail(user, eventsSink, data) {}
        }
    }

    override fun resetPassword(email: String, data: AuthData, eventsSink: (AuthenticationManagerEvent) -> Unit) {
        authenticateWithEmail.resetPassword(auth, email, eventsSink, data)
    }

    private fun didSignOutAnalytics(fromUid: String, fromEmail: String) {
        analytics.didSignOut(fromEmail, fromUid)
    }

    private fun updateStatus() {
        // Listeners run before the cache refresh, so a listener calling maybeDidSignOutFromUid
        // still sees the previous uid and email.
        stateChangeListeners.forEach { listener -> listener.invoke() }
        signedInAndVerifiedUid = userIdIfAuthenticatedAndVerified()
        signedInEmail = currentEmail()
        // The last argument is true when the user is unverified or when no user is signed in.
        analytics.updateAuthStatus(
            currentEmailIfAuthenticatedAndVerified(),
            getUser()?.uid,
            currentAuthProviders().joinToString(),
            currentAuthProviders().firstOrNull()?.id,
            isAuthenticatedAndVerified(),
            isEmailVerified() != true
        )
    }

    /**
     * Read live from FirebaseAuth on every call, so each check reflects the current sign-in state.
     */
    private fun getUser(): FirebaseUser? {
        return auth.currentUser
    }

    companion object {
        /**
         * Preference key written by the email sign-up and login methods.
         */
        const val EMAIL_SIGNUP_NOT_LOGIN = "emailSignupNotLogin"
        const val UNKNOWN_VALUE = "unknown"
    }
}
