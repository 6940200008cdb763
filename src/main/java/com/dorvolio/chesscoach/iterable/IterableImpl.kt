/*
 * Links the app's user identity to the Iterable SDK. Construction initializes the SDK and then
 * registers the tracked user ID. updateUserId keeps the last successfully set ID in memory so that
 * repeat calls are skipped. maybeUpdateEmail sends the verified email once per user and email
 * pair, and records that pair in shared preferences. Sign-out and deletion clear the in-memory ID
 * so the next ID is sent again.
 */
package com.dorvolio.chesscoach.iterable

import android.content.Context
import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.stringCachedPreference
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager
import com.dorvolio.chesscoach.userTracking.TrackingManager
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableHelper
import timber.log.Timber

internal class IterableImpl constructor(
    context: Context,
    private val authenticationManager: AuthenticationManager,
    private val trackingManager: TrackingManager,
    private val analytics: Analytics,
    private val iterableUserProperties: IterableUserProperties,
) : Iterable {

    private val preferences = context.getSharedPreferences("iterable", Context.MODE_PRIVATE)

    private val didUpdateEmailForUserIdPreference = stringCachedPreference(
        preferences,
        DID_UPDATE_EMAIL_FOR_USER_ID,
        null
    )

    /**
     * Held in memory only, so after a process restart the ID is sent again; it is set only on
     * success, so a failed call is retried next time.
     */
    private var prevUserId: String? = null

    init {
        // Must run before any IterableApi.getInstance() call below, including the updateUserId
        // call that follows.
        IterableApi
            .initialize(context, ITERABLE_API_KEY)

        val trackedUserId = trackingManager.userIdForTracking()
        if (trackedUserId != null) {
            updateUserId(trackedUserId) {}
        }
    }

    override fun maybeUpdateEmail(userId: String) {
        val email = authenticationManager.currentEmailIfAuthenticatedAndVerified() ?: return

        val shouldUpdateEmail = didUpdateEmailForUserIdPreference.mayBeNull != userIdAndEmailKey(userId, email)

        if (shouldUpdateEmail) {
            val successHandler = IterableHelper.SuccessHandler {
                // The pair is saved only on success, so a failed update is retried on the next
                // call.
                didUpdateEmailForUserIdPreference.update(userIdAndEmailKey(userId, email))
                analytics.iterableEmailUpdateSucceeded(email, userId)
                Timber.i("Iterable email update: $email")
            }

            val errorHandler = IterableHelper.FailureHandler { reason, _ ->
                analytics.iterableEmailUpdateFailed(reason, email, userId)
            }

            IterableApi.getInstance().updateEmail(email, successHandler, errorHandler)
        }
    }

    override fun updateUserId(userId: String, onSuccess: () -> Unit) {
        // For a repeat ID, onSuccess is not invoked.
        if (userId == prevUserId) {
            return
        }

        val successHandler = IterableHelper.SuccessHandler {
            Timber.i("Iterable initialized with user ID: $userId")
            prevUserId = userId
            onSuccess()
        }

        // Failures are ignored
        val failureHandler = IterableHelper.FailureHandler { _, _ -> }

        IterableApi.getInstance().setUserId(userId, successHandler, failureHandler)
    }

    override fun didSignOut() {
        prevUserId = null
        IterableApi.getInstance().disablePush()
    }

    override fun didDeleteUser() {
        prevUserId = null
        // The tracked ID is sent again, because prevUserId was just cleared.
        val trackedUserId = trackingManager.userIdForTracking()
        if (trackedUserId != null) {
            updateUserId(trackedUserId) {}
        }
    }

    override suspend fun updateUserProperties(data: IterableUserData, dataAsString: String) {
        iterableUserProperties.updateUserProperties(data, dataAsString)
    }

    private companion object {
        private const val ITERABLE_API_KEY = "YOUR_ITERABLE_API_KEY"

        private const val DID_UPDATE_EMAIL_FOR_USER_ID = "did_update_email_for_user_id"
    }

    private fun userIdAndEmailKey(userId: String, email: String) = "$userId $email"
}
