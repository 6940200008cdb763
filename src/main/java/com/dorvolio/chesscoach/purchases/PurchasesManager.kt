/*
 * Declares the purchase operations the app calls. Each one reports its results through an
 * eventsSink callback, except logOut and getSubscriptionPlans. An extension on PurchasesError logs
 * failures to Timber but skips network, store and already-purchased errors.
 */
package com.dorvolio.chesscoach.purchases

import android.app.Activity
import com.dorvolio.chesscoach.AccountSubscriptionState
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.RestorePurchasesSource
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import timber.log.Timber

interface PurchasesManager {
    fun fetchCustomerInfo(eventsSink: (PurchasesManagerEvent) -> Unit)
    fun logIn(userId: String, eventsSink: (PurchasesManagerEvent) -> Unit)
    fun logOut()
    fun fetchOfferings(eventsSink: (PurchasesManagerEvent) -> Unit)
    fun buyOffer(notifyUserAt: NotifyUserAt, offerPackage: Package, activity: Activity, eventsSink: (PurchasesManagerEvent) -> Unit)
    fun restorePurchases(
        notifyUserAt: NotifyUserAt,
        source: RestorePurchasesSource,
        eventsSink: (PurchasesManagerEvent) -> Unit,
    )

    fun manageYourSubscriptions(activeSku: String?, eventsSink: (PurchasesManagerEvent) -> Unit)
    fun getSubscriptionPlans(
        accountSubscriptionState: AccountSubscriptionState,
        remoteConfigState: RemoteConfigState
    ): SubscriptionPlans?
}

/**
 * Example: additionalMessage "Buy failed" and an underlying message "timeout" are logged as "Buy
 * failed. timeout". With neither present, the logged message is empty.
 */
internal fun PurchasesError.log(additionalMessage: String? = null) {
    when(code) {
        // These codes are dropped without logging.
        PurchasesErrorCode.NetworkError,
        PurchasesErrorCode.StoreProblemError,
        PurchasesErrorCode.ProductAlreadyPurchasedError ->
            Unit
        else -> listOfNotNull(additionalMessage, underlyingErrorMessage).joinToString(". ").let {
            // The error's own message becomes the exception text, and the joined messages become
            // the log text.
            Timber.e(RuntimeException(message), it)
        }
    }
}
