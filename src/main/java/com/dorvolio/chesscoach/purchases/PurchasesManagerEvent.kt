/*
 * Declares the closed set of events for subscription purchase, customer-info and offerings
 * fetches, restore, subscription management and cancellation. Events that yield a subscription
 * carry a SubscriptionState, and those whose outcome may be shown to the user carry a
 * NotifyUserAt.
 */
package com.dorvolio.chesscoach.purchases

import com.dorvolio.chesscoach.SubscriptionState
import com.revenuecat.purchases.PurchasesErrorCode

/**
 * Being sealed, a when over these events can cover every case without an else branch.
 */
sealed class PurchasesManagerEvent {
    data class SubscribedSuccessfully(
        val subscriptionData: SubscriptionState,
        val notifyUserAt: NotifyUserAt
    ) :
        PurchasesManagerEvent()

    data class SubscriptionFailed(val errorCode: PurchasesErrorCode, val notifyUserAt: NotifyUserAt) :
        PurchasesManagerEvent()

    /**
     * Payload-free events are objects, so each is one shared instance.
     */
    object CustomerInfoDataFetchStarted : PurchasesManagerEvent()
    data class CustomerInfoDataFetched(val subscriptionData: SubscriptionState) : PurchasesManagerEvent()
    object CustomerInfoDataFetchFailed : PurchasesManagerEvent()
    object OfferingsDataFetchStarted : PurchasesManagerEvent()
    object OfferingsDataFetched : PurchasesManagerEvent()
    object OfferingsDataFetchFailed : PurchasesManagerEvent()
    object SubscriptionStartedPurchase : PurchasesManagerEvent()
    data class RestorePurchasesLoadingStarted(val notifyUserAt: NotifyUserAt) : PurchasesManagerEvent()
    data class RestorePurchasesLoadingFailed(val notifyUserAt: NotifyUserAt) : PurchasesManagerEvent()
    data class RestorePurchasesFetched(
        val subscriptionData: SubscriptionState,
        val notifyUserAt: NotifyUserAt
    ) : PurchasesManagerEvent()

    /**
     * activeSku is nullable, so handlers must cope with no SKU.
     */
    data class OpenManageYourSubscriptions(val activeSku: String?) : PurchasesManagerEvent()
    object SubscriptionCanceled : PurchasesManagerEvent()
}
