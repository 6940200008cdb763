// Stand-in for RevenueCat's purchase models (purchases SDK, not served): offerings, customer info with
// its entitlements, errors, purchase parameters and the enums the app reads.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption

/**
 * Only the monthly and annual packages exist here, while RevenueCat's Offering also has
 * availablePackages and other durations such as weekly.
 */
class Offering(
    val identifier: String,
    val monthly: Package?,
    val annual: Package?,
) {
    override fun toString() = "Offering($identifier, monthly=$monthly, annual=$annual)"
}

class Offerings(
    val current: Offering?,
    val all: Map<String, Offering>,
) {
    operator fun get(identifier: String): Offering? = all[identifier]
}

enum class PeriodType { NORMAL, INTRO, TRIAL, PREPAID }

/**
 * FETCH_CURRENT is the only policy here, while RevenueCat's enum also has CACHED_OR_FETCHED and
 * other policies.
 */
enum class CacheFetchPolicy { FETCH_CURRENT }

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: PeriodType,
    val productIdentifier: String,
    val productPlanIdentifier: String?,
    val store: Store,
)

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(
    val originalAppUserId: String,
    val entitlements: EntitlementInfos,
)

class PurchasesError(
    val code: PurchasesErrorCode,
    val underlyingErrorMessage: String? = null,
) {
    val message: String get() = code.description
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage)"
}

class PurchaseParams private constructor(
    val activity: Activity,
    val subscriptionOption: SubscriptionOption,
) {
    class Builder(private val activity: Activity, private val subscriptionOption: SubscriptionOption) {
        fun build() = PurchaseParams(activity, subscriptionOption)
    }
}
