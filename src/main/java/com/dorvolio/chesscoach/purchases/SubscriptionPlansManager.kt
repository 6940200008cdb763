/*
 * Defines the contract for turning RevenueCat offerings, together with subscription and
 * remote-config state, into SubscriptionPlans, plus package helpers that choose between free trial
 * and base plan.
 */
package com.dorvolio.chesscoach.purchases

import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.SubscriptionState
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.models.SubscriptionOption

interface SubscriptionPlansManager {
    fun offeringsToPlans(
        offerings: Offerings,
        subscriptionState: SubscriptionState,
        remoteConfigState: RemoteConfigState,
    ): SubscriptionPlans
}

fun Package.isFreeTrialAvailable(): Boolean = product.subscriptionOptions?.freeTrial != null

/**
 * Prefers the free-trial option when one exists, otherwise the base plan; returns null when the
 * product has no subscription options.
 */
fun Package.optionToPurchase(): SubscriptionOption? =
    if (isFreeTrialAvailable()) product.subscriptionOptions?.freeTrial
    else product.subscriptionOptions?.basePlan

/**
 * True only when both packages are present and each offers a free trial; a missing package gives
 * false.
 */
fun SubscriptionPlans.isFreeTrialAvailable(): Boolean =
    monthPackage?.isFreeTrialAvailable() == true && yearPackage?.isFreeTrialAvailable() == true
