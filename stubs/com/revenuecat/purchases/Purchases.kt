// Stand-in for RevenueCat's Purchases (com.revenuecat.purchases is not served). There is no RevenueCat
// backend and no Play Billing here: the offerings are made from the app's own product ids (monthly "armoc",
// annual "aryoc", the codes of the app's SubscriptionPlan), customer info always answers unpaid (no active
// entitlement), a restore finds nothing, and a purchase ends as a store that can take no payment ends it:
// StoreProblemError, not cancelled by the user, nothing bought. Callbacks run on the main thread, as the
// SDK runs them.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.models.GoogleStoreProduct
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import java.util.UUID

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(configuration: PurchasesConfiguration) {
    var allowSharingPlayStoreAccount: Boolean = false

    private val anonymousUserId = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")
    private var appUserId: String = anonymousUserId
    private val knownUserIds = mutableSetOf<String>()

    private fun onMainThread(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun unpaidCustomerInfo() = CustomerInfo(appUserId, EntitlementInfos(emptyMap()))

    internal fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        onMainThread { onSuccess(offerings) }
    }

    internal fun getCustomerInfo(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        onMainThread { onSuccess(unpaidCustomerInfo()) }
    }

    /**
     * created is true only the first time this process logs in a given id, because the set lives
     * only in memory. RevenueCat reports whether its backend made a new customer.
     */
    internal fun logIn(newAppUserId: String, onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo, Boolean) -> Unit) {
        val created = synchronized(this) {
            appUserId = newAppUserId
            knownUserIds.add(newAppUserId)
        }
        onMainThread { onSuccess(unpaidCustomerInfo(), created) }
    }

    /**
     * Each call resets to the same anonymous id, with no callback. RevenueCat's logOut reports an
     * error when the current user is already anonymous.
     */
    fun logOut() {
        synchronized(this) { appUserId = anonymousUserId }
    }

    internal fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        onMainThread { onSuccess(unpaidCustomerInfo()) }
    }

    internal fun purchase(
        params: PurchaseParams,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
    ) {
        val error = PurchasesError(PurchasesErrorCode.StoreProblemError, "The store could not take a payment for ${params.subscriptionOption.productId}.")
        onMainThread { onError(error, false) }
    }

    companion object {
        @Volatile
        private var shared: Purchases? = null

        val sharedInstance: Purchases
            get() = shared ?: throw UninitializedPropertyAccessException("Purchases.configure must be called first")

        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { shared = it }

        /**
         * Prices are fixed here in USD, while RevenueCat takes them from Google Play in the user's
         * currency.
         */
        private fun product(productId: String, basePlanId: String, micros: Long, formatted: String): GoogleStoreProduct {
            val basePlan = SubscriptionOption("$productId:$basePlanId", productId)
            return GoogleStoreProduct(
                productId = productId,
                basePlanId = basePlanId,
                price = Price(formatted, micros, "USD"),
                subscriptionOptions = SubscriptionOptions(basePlan = basePlan, freeTrial = null),
            )
        }

        private val offerings: Offerings = run {
            val current = Offering(
                identifier = "default",
                monthly = Package("\$rc_monthly", product("armoc", "monthly", 9_990_000L, "$9.99")),
                annual = Package("\$rc_annual", product("aryoc", "annual", 59_990_000L, "$59.99")),
            )
            Offerings(current, mapOf(current.identifier to current))
        }
    }
}

fun Purchases.getOfferingsWith(
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (offerings: Offerings) -> Unit,
) = getOfferings(onError, onSuccess)

/**
 * fetchPolicy is ignored. Each call answers from memory, with no cache or fetch.
 */
fun Purchases.getCustomerInfoWith(
    fetchPolicy: CacheFetchPolicy,
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) = getCustomerInfo(onError, onSuccess)

fun Purchases.logInWith(
    appUserID: String,
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (customerInfo: CustomerInfo, created: Boolean) -> Unit,
) = logIn(appUserID, onError, onSuccess)

fun Purchases.restorePurchasesWith(
    onError: (error: PurchasesError) -> Unit,
    onSuccess: (customerInfo: CustomerInfo) -> Unit,
) = restorePurchases(onError, onSuccess)

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (storeTransaction: StoreTransaction?, customerInfo: CustomerInfo) -> Unit,
) = purchase(purchaseParams, onError, onSuccess)
