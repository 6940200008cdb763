package com.dorvolio.chesscoach.purchases

import android.app.Activity
import com.dorvolio.chesscoach.AccountSubscriptionState
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.RestorePurchasesSource
import com.revenuecat.purchases.Package
import nb.k_2

/**
 * Every call except getSubscriptionPlans returns Unit and reports its results through eventsSink.
 * getSubscriptionPlans returns its plans directly.
 */
interface PurchasesManager {
    fun fetchCustomerInfo(eventsSink: k_2)
    fun logIn(userId: String, eventsSink: k_2)
    fun logOut()
    fun fetchOfferings(eventsSink: k_2)
    fun buyOffer(notifyUserAt: NotifyUserAt, offerPackage: Package, activity: Activity, eventsSink: k_2)
    fun restorePurchases(
        notifyUserAt: NotifyUserAt,
        source: RestorePurchasesSource,
        eventsSink: k_2,
    )

    fun manageYourSubscriptions(activeSku: String?, eventsSink: k_2)
    fun getSubscriptionPlans(
        accountSubscriptionState: AccountSubscriptionState,
        remoteConfigState: RemoteConfigState
    ): SubscriptionPlans
}
