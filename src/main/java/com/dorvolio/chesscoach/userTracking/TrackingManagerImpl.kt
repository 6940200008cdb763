/*
 * Routes a single tracking id to Analytics, the purchases manager, Crashlytics and Iterable, gated
 * by a consent flag stored in the "tracking" preferences. The flag defaults to true. Sign-out sets
 * it to false, and receiving a shared id sets it back to true. While it is false,
 * userIdForTracking returns null, so setupUserIDs and the Iterable work stop early. Crashlytics is
 * keyed by the local id at construction, and prevUserId suppresses repeat logins with an unchanged
 * id.
 */
package com.dorvolio.chesscoach.userTracking

import android.content.Context
import android.os.Build
import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.areNotificationsEnabled
import com.dorvolio.chesscoach.authenticationManager.AuthenticationManager
import com.dorvolio.chesscoach.boolCachedPreference
import com.dorvolio.chesscoach.iterable.Iterable
import com.dorvolio.chesscoach.iterable.IterableImpl
import com.dorvolio.chesscoach.iterable.IterableUserData
import com.dorvolio.chesscoach.iterable.IterableUserProperties
import com.dorvolio.chesscoach.purchases.PurchasesManager
import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent
import com.dorvolio.chesscoach.remoteConfig.RemoteConfigManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

class TrackingManagerImpl(
    private val context: Context,
    private val analytics: Analytics,
    private val purchasesManager: PurchasesManager,
    private val authenticationManager: AuthenticationManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val iterableUserProperties: IterableUserProperties,
) : TrackingManager {
    companion object {
        private const val CAN_USE_USER_ID_FOR_TRACKING = "can_use_user_id_for_tracking"
    }

    /**
     * Set in shouldCreateIterable and never reset, so IterableImpl is constructed at most once per
     * instance, even across sign-outs.
     */
    private val isIterableCreated = AtomicBoolean(false)
    private var iterable: Iterable? = null
    private val userIdProvider: UserIdProvider = AndroidUserIdProvider(context)
    /**
     * The Crashlytics user id is the local id; the tracking id goes into the "trackingId" custom
     * key instead.
     */
    override val firebaseCrashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance().apply {
        setUserId(userIdProvider.localUserId())
        // Records the supported ABI list as a bracketed string, or "unknown" when the array is
        // null.
        setCustomKey("ABI", if (Build.SUPPORTED_ABIS != null) Arrays.toString(Build.SUPPORTED_ABIS) else "unknown")
        setCrashlyticsCollectionEnabled(true)
    }
    override val firebasePerformance: FirebasePerformance = FirebasePerformance.getInstance()

    private val preferences = context.getSharedPreferences("tracking", Context.MODE_PRIVATE)
    private val canUseUserIdForTrackingPreference = boolCachedPreference(preferences, CAN_USE_USER_ID_FOR_TRACKING, true)

    override fun didFinishLoginOrSignup() {
        maybeCreateIterableAndUpdateUserIdAndEmail()
    }

    override fun didSignOut() {
        // Clearing also resets prevUserId, so the next id that arrives is logged in again even if
        // it matches the old one.
        clearIdsForTrackingOnSignOutOrAccountDelete()
        canUseUserIdForTrackingPreference.update(false)
        purchasesManager.logOut()
        iterable?.didSignOut()
    }

    override fun didDeleteUser(eventsSink: (PurchasesManagerEvent) -> Unit) {
        clearIdsForTrackingOnSignOutOrAccountDelete()
        // The consent flag is left unchanged, so setupUserIDs can log in right away with the id
        // left after clearing.
        setupUserIDs(eventsSink)
        iterable?.didDeleteUser()
    }

    override fun didUpdateIdForTracking(id: String, eventsSink: (PurchasesManagerEvent) -> Unit) {
        userIdProvider.updateSharedIdForTracking(id)
        // The flag must be true before setupUserIDs runs; otherwise, after a sign-out,
        // userIdForTracking would return null and nothing would be sent.
        canUseUserIdForTrackingPreference.update(true)
        setupUserIDs(eventsSink)
    }

    override fun userIdForTracking(): String? {
        return if (canUseUserIdForTracking()) {
            userIdProvider.userIdForTracking()
        } else {
            null
        }
    }

    override fun localTrackingId(): String {
        return userIdProvider.localUserId()
    }

    override fun canUseUserIdForTracking(): Boolean {
        return canUseUserIdForTrackingPreference.notNull
    }

    override fun didUpdateIdForTracking() {
        maybeCreateIterableAndUpdateUserIdAndEmail()
    }

    override fun remoteConfigChanged() {
        maybeCreateIterableAndUpdateUserIdAndEmail()
    }

    override fun maybeCreateIterableAndUpdateUserIdAndEmail() {
        // Without consent, no Iterable instance is created or updated.
        val trackingId: String = userIdForTracking() ?: return
        if (shouldCreateIterable()) {
            iterable = IterableImpl(context, authenticationManager, this, analytics, iterableUserProperties)
        }
        // The email update is passed as the callback of the user id update rather than called
        // directly after it.
        iterable?.updateUserId(trackingId) {
            iterable?.maybeUpdateEmail(trackingId)
        }
    }

    override suspend fun updateIterableUserProperties(data: IterableUserData, dataAsString: String) {
        iterable?.updateUserProperties(data, dataAsString)
    }

    /**
     * Holds the last id sent to Analytics, Purchases and Crashlytics; null means none has been
     * sent since creation or clearing.
     */
    private var prevUserId: String? = null

    override fun start(eventsSink: (PurchasesManagerEvent) -> Unit) {
        setupUserIDs(eventsSink)
    }

    private fun clearIdsForTrackingOnSignOutOrAccountDelete() {
        prevUserId = null
        userIdProvider.clearIdsForTrackingOnSignOutOrAccountDelete()
        firebaseCrashlytics.setUserId(userIdProvider.localUserId())
    }

    private fun setupUserIDs(eventsSink: (PurchasesManagerEvent) -> Unit) {
        // For example, calling start with id "A" logs in with "A", a second call with "A" does
        // nothing, and a call with "B" logs in again.
        val userIdForTracking = userIdForTracking() ?: return
        if (userIdForTracking != prevUserId) {
            // NOTE: prevUserId holds the last id handed to Analytics, Purchases and Crashlytics,
            // so they are only updated when the tracking id changes
            analytics.setUserId(userIdForTracking)
            purchasesManager.logIn(userIdForTracking, eventsSink)
            prevUserId = userIdForTracking
            firebaseCrashlytics.setCustomKey("trackingId", userIdForTracking)
        }
    }

    /**
     * NOTE: we create iterable for guests only when they want to receive notifications
     */
    private fun shouldCreateIterable(): Boolean {
        val iterableSettings = remoteConfigManager.config.iterableSettings
        if (!iterableSettings.isIterableEnabled) {
            return false
        }
        if (!canUseUserIdForTracking()) {
            return false
        }
        // A guest, meaning no authenticated and verified email, qualifies only if notifications
        // are enabled; a verified user qualifies either way.
        if (!areNotificationsEnabled(context) && authenticationManager.currentEmailIfAuthenticatedAndVerified() == null) {
            return false
        }
        // getAndSet returns the old value, so only the first call that passes every check returns
        // true.
        return !isIterableCreated.getAndSet(true)
    }
}
