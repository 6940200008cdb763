/*
 * Wraps a RevenueCat Purchases client to fetch offerings and customer info, log users in and out,
 * restore purchases and buy packages. Results reach the caller as PurchasesManagerEvent values
 * passed to an eventsSink callback rather than as return values. Customer info from every path
 * goes through one shared extension that builds a SubscriptionState, including a check of the
 * app's signing signature. Fetched offerings are cached in a lateinit field, so
 * getSubscriptionPlans yields plans only after a successful fetchOfferings. Analytics is told of
 * restore and purchase attempts and their results.
 */
package com.dorvolio.chesscoach.purchases

import android.app.Activity
import android.content.Context
import com.dorvolio.chesscoach.AccountSubscriptionState
import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.RestorePurchasesSource
import com.dorvolio.chesscoach.SubscriptionState
import com.dorvolio.chesscoach.getSignatures
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PurchasesManagerImpl(
    private val context: Context,
    private val analytics: Analytics,
    private val plansManager: SubscriptionPlansManager,
) : PurchasesManager {

    /**
     * Built during construction, so the client is configured before any method of this class can
     * run.
     */
    private val purchases = Purchases.configure(
        PurchasesConfiguration.Builder(context, "YOUR_REVENUECAT_API_KEY").build()
    )
    /**
     * Holds the offerings from the last successful fetch and stays uninitialized until then, which
     * getSubscriptionPlans checks before reading it.
     */
    private lateinit var offerings: Offerings

    /**
     * Job from the most recent loadData call, kept only so the next call can cancel it.
     */
    private var fetchPurchaserJob: Job? = null

    init {
        purchases.allowSharingPlayStoreAccount = true
    }

    private fun loadData(action: () -> Unit) {
        // Cancels the job from any earlier call before launching a new one, so a repeated restore
        // replaces the pending one rather than stacking beside it.
        fetchPurchaserJob?.cancel()
        // A fresh scope is created on each call, so this field is the only handle to the launched
        // work.
        fetchPurchaserJob = CoroutineScope(Dispatchers.IO).launch { action() }
    }

    override fun fetchOfferings(eventsSink: (PurchasesManagerEvent) -> Unit) {
        // Sent before the request is issued, so listeners see the started event ahead of any
        // result.
        eventsSink(PurchasesManagerEvent.OfferingsDataFetchStarted)
        purchases.getOfferingsWith(
            { error ->
                error.log()
                // A failure leaves any previously cached offerings in place, so
                // getSubscriptionPlans keeps using them.
                eventsSink(PurchasesManagerEvent.OfferingsDataFetchFailed)
            }
        ) { fetchedOfferings ->
            Timber.d("Fetched offer data")
            offerings = fetchedOfferings
            eventsSink(PurchasesManagerEvent.OfferingsDataFetched)
        }
    }

    /**
     * @return Whether the first signing signature of the installed package matches the expected one.
     * A missing signature is also accepted.
     */
    private fun hasProprietarySignature(): Boolean {
        val signatures = getSignatures(context.packageManager, context.packageName)
        val currentSignature = signatures?.firstOrNull()
        return currentSignature == GOOD_SIGNATURE || currentSignature == null
    }

    private fun CustomerInfo.toSubscriptionState(): SubscriptionState {
        // A missing key yields a null entitlement, and every value derived below then takes its
        // inactive default, just as for an entitlement that exists but is not active.
        val coachingEntitlement = entitlements[COACHING_ENTITLEMENT]
        val hasProprietarySignature = hasProprietarySignature()

        // Runs on every conversion, so analytics hears of the signature result after each
        // successful fetch, login, restore and purchase.
        analytics.onCustomerInfoReceived(hasProprietarySignature)
        val renewable = if (coachingEntitlement?.isActive == true) {
            coachingEntitlement.productIdentifier
        } else {
            null
        }

        // For example, an active entitlement in a trial gives "trial", while an inactive or absent
        // one gives "none".
        val periodType = if (coachingEntitlement?.isActive == true) {
            when (coachingEntitlement.periodType) {
                PeriodType.NORMAL -> "normal"
                PeriodType.INTRO -> "intro"
                PeriodType.TRIAL -> "trial"
                PeriodType.PREPAID -> "prepaid"
            }
        } else {
            "none"
        }

        val planIdentifier = if (coachingEntitlement?.isActive == true) {
            coachingEntitlement.productPlanIdentifier
        } else {
            null
        }

        val willRenew = if (coachingEntitlement?.isActive == true) {
            coachingEntitlement.willRenew
        } else {
            false
        }

        val store = if (coachingEntitlement?.isActive == true) {
            coachingEntitlement.store
        } else {
            null
        }

        // Null or inactive both map to false, matching the guards used for the other fields.
        val hasCoachingAccess = coachingEntitlement?.isActive ?: false
        Timber.d(
            "Coaching access granted: ${hasCoachingAccess}\n" +
                "Coaching available entitlements: ${entitlements.all.size}"
        )

        // Arguments are positional, so their order must follow the SubscriptionState constructor.
        return SubscriptionState(
            hasProprietarySignature,
            hasCoachingAccess,
            renewable,
            planIdentifier,
            periodType,
            willRenew,
            store,
            false,
        )
    }

    override fun fetchCustomerInfo(eventsSink: (PurchasesManagerEvent) -> Unit) {
        eventsSink(PurchasesManagerEvent.CustomerInfoDataFetchStarted)
        // Goes through the library's shared instance, which the configure call in the field
        // initializer set up; FETCH_CURRENT asks for current data instead of only the cache.
        Purchases.sharedInstance.getCustomerInfoWith(
            CacheFetchPolicy.FETCH_CURRENT,
            { eventsSink(PurchasesManagerEvent.CustomerInfoDataFetchFailed) }
        ) { customerInfo ->
            eventsSink(PurchasesManagerEvent.CustomerInfoDataFetched(customerInfo.toSubscriptionState()))
        }
    }

    override fun logIn(userId: String, eventsSink: (PurchasesManagerEvent) -> Unit) {
        // Login errors are reported with the same failure event as a customer info fetch, and the
        // second success argument is ignored, so callers cannot tell a new user from an existing
        // one.
        purchases.logInWith(
            userId,
            { eventsSink(PurchasesManagerEvent.CustomerInfoDataFetchFailed) },
            { customerInfo, _ -> eventsSink(PurchasesManagerEvent.CustomerInfoDataFetched(customerInfo.toSubscriptionState())) }
        )
    }

    override fun logOut() {
        purchases.logOut()
    }

    override fun getSubscriptionPlans(
        accountSubscriptionState: AccountSubscriptionState,
        remoteConfigState: RemoteConfigState
    ): SubscriptionPlans? =
        if (::offerings.isInitialized) {
            // Plans are built from the cached offerings together with the account's current
            // subscription state and the remote config.
            plansManager.offeringsToPlans(offerings, accountSubscriptionState.subscriptionState, remoteConfigState)
        } else {
            null
        }

    override fun restorePurchases(
        notifyUserAt: NotifyUserAt,
        source: RestorePurchasesSource,
        eventsSink: (PurchasesManagerEvent) -> Unit,
    ) {
        Timber.d("Restore purchases")
        analytics.restorePurchasesTapped(source)
        // Analytics and the log line above run on the caller's thread, while everything inside
        // this block runs on the IO dispatcher.
        loadData {
            // Emitted from the IO coroutine, so the sink must accept calls from a background
            // thread.
            eventsSink(PurchasesManagerEvent.RestorePurchasesLoadingStarted(notifyUserAt))
            purchases.restorePurchasesWith(
                { e ->
                    analytics.restorePurchasesFailed(
                        descr = e.message,
                        errorCode = e.code.code.toString(),
                        errorName = e.code.name,
                    )
                    e.log()
                    eventsSink(PurchasesManagerEvent.RestorePurchasesLoadingFailed(notifyUserAt))
                },
                { customerInfo ->
                    analytics.restorePurchasesSuccess()
                    eventsSink(
                        PurchasesManagerEvent.RestorePurchasesFetched(
                            customerInfo.toSubscriptionState(),
                            notifyUserAt
                        )
                    )
                }
            )
        }
    }

    override fun manageYourSubscriptions(activeSku: String?, eventsSink: (PurchasesManagerEvent) -> Unit) {
        // Only emits an event; opening the store's subscription screen is left to whoever handles
        // it.
        eventsSink(PurchasesManagerEvent.OpenManageYourSubscriptions(activeSku))
    }

    override fun buyOffer(
        notifyUserAt: NotifyUserAt,
        offerPackage: Package,
        activity: Activity,
        eventsSink: (PurchasesManagerEvent) -> Unit,
    ) {
        // Sent before checking for a purchase option, so even the fallback failure below follows a
        // started event.
        eventsSink(PurchasesManagerEvent.SubscriptionStartedPurchase)
        // When the package offers no purchasable option, no store flow starts and the run block
        // reports the failure instead.
        offerPackage.optionToPurchase()?.let { option ->
            purchases.purchaseWith(
                PurchaseParams.Builder(activity, option).build(),
                { error, cancelled ->
                    error.log("Purchase error: cancelled $cancelled, offering: ${offerPackage.product.id}")
                    // Analytics records a failure for user cancellations too, although the event
                    // sent afterwards differs.
                    analytics.onBuyOfferFailed(
                        offerName = offerPackage.product.id,
                        reason = error.message,
                    )
                    // A cancelled purchase produces SubscriptionCanceled without an error code,
                    // while other errors carry the library's code in SubscriptionFailed.
                    if (cancelled) {
                        eventsSink(PurchasesManagerEvent.SubscriptionCanceled)
                    } else {
                        eventsSink(PurchasesManagerEvent.SubscriptionFailed(error.code, notifyUserAt))
                    }
                },
                { purchaseStoreTransaction, customerInfo ->
                    Timber.d("Successfully bought, purchaseStoreTransaction: $purchaseStoreTransaction")
                    analytics.onBuyOfferSuccess(offerName = offerPackage.product.id)
                    eventsSink(PurchasesManagerEvent.SubscribedSuccessfully(
                        customerInfo.toSubscriptionState(),
                        notifyUserAt,
                    ))
                }
            )
        } ?: run {
            analytics.onBuyOfferFailed(offerName = offerPackage.product.id, reason = "Could not find appropriate option to purchase")
            // UnknownError stands in for the missing option, since no library error exists for
            // this case.
            eventsSink(PurchasesManagerEvent.SubscriptionFailed(PurchasesErrorCode.UnknownError, notifyUserAt))
        }
    }

    companion object {
        private const val COACHING_ENTITLEMENT = "Coaching"
        /**
         * Compared only with the first signature returned by getSignatures.
         */
        private const val GOOD_SIGNATURE = "c4ec83315f230ffd8627c998b156985b34f619cf"
    }
}
