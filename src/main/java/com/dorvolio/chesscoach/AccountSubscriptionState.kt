/*
 * Holds account subscription state as one Parcelable value: progress flags for restoring
 * purchases, fetching customer info, fetching offerings and purchasing, the selected plan and an
 * optional warning.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable

import com.dorvolio.chesscoach.paywall.SubscriptionSelectType
import com.dorvolio.chesscoach.purchases.NotifyUserAt

import kotlinx.parcelize.Parcelize

/**
 * Only subscriptionState and isFreeTrialAvailable have no defaults and must be supplied; plan
 * selection starts at YEARLY.
 */
@Parcelize
data class AccountSubscriptionState(
    val subscriptionState: SubscriptionState,
    val offeringsFetched: Boolean = false,
    val restorePurchasesInProgress: Boolean = false,
    val fetchingCustomerInfoInProgress: Boolean = false,
    val fetchingOfferingsInProgress: Boolean = false,
    val showProgressAt: NotifyUserAt = NotifyUserAt.NOWHERE,
    val subscriptionButtonSelected: SubscriptionSelectType = SubscriptionSelectType.YEARLY,
    val warning: UiWarning? = null,
    val purchaseInProgress: Boolean = false,
    val isFreeTrialAvailable: Boolean,
) : Parcelable
