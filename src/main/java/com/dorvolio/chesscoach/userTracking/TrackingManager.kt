/*
 * Defines the tracking contract. Account lifecycle events (login or signup, sign-out, deletion,
 * tracking id updates) are reported in, and tracking ids, Iterable hooks and the Firebase
 * Crashlytics and Performance instances come back out.
 */
package com.dorvolio.chesscoach.userTracking

import com.dorvolio.chesscoach.purchases.PurchasesManagerEvent
import com.dorvolio.chesscoach.iterable.IterableUserData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance

interface TrackingManager {
    fun didFinishLoginOrSignup()
    fun didSignOut()
    /**
     * This overload receives a new tracking id, while the parameterless one below only refreshes
     * Iterable.
     */
    fun didUpdateIdForTracking(id: String, eventsSink: (PurchasesManagerEvent) -> Unit)
    fun didDeleteUser(eventsSink: (PurchasesManagerEvent) -> Unit)
    fun userIdForTracking(): String?
    fun localTrackingId(): String
    fun canUseUserIdForTracking(): Boolean

    fun start(eventsSink: (PurchasesManagerEvent) -> Unit)
    fun remoteConfigChanged()
    fun maybeCreateIterableAndUpdateUserIdAndEmail()
    suspend fun updateIterableUserProperties(data: IterableUserData, dataAsString: String)
    fun didUpdateIdForTracking()

    val firebaseCrashlytics: FirebaseCrashlytics
    val firebasePerformance: FirebasePerformance
}
