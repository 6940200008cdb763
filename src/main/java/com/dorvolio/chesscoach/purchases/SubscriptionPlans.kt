/*
 * Holds the priced yearly and monthly plans offered for purchase, with their RevenueCat packages,
 * discount, active subscription type and duration.
 */
package com.dorvolio.chesscoach.purchases

import com.revenuecat.purchases.Package

data class SubscriptionPlans(
    val yearPriceInfo: String,
    val monthPriceInfo: String,
    val yearlyPricePerMonth: String,
    val discountPercent: Int,
    var yearPackage: Package?,
    var monthPackage: Package?,
    val activeSubscriptionType: ActiveSubscriptionType,
    var subscriptionDuration: String
)
