package com.dorvolio.chesscoach.paywall

import com.dorvolio.chesscoach.AccountSubscriptionState

/**
 * Loading wins over error. Data from cache or offerings not yet fetched counts as an error; OK
 * needs neither.
 */
fun progressState(accountSubscriptionState: AccountSubscriptionState): PaywallProgressState {
    val isLoading = (accountSubscriptionState.fetchingOfferingsInProgress ||
        accountSubscriptionState.fetchingCustomerInfoInProgress)
    val hasError = (accountSubscriptionState.subscriptionState.isFromCache ||
        !accountSubscriptionState.offeringsFetched)
    return when {
        isLoading -> PaywallProgressState.IN_PROGRESS
        hasError -> PaywallProgressState.ERROR
        else -> PaywallProgressState.OK
    }
}
