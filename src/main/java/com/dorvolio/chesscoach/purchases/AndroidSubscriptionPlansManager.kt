/*
 * Turns RevenueCat offerings into the prices and labels shown for the annual and monthly plans.
 * offeringsToPlans picks one offering and needs both its annual and monthly packages, or it
 * throws. It converts their prices from micros to work out a monthly equivalent of the annual
 * price and the percent saved against twelve monthly payments. The active subscription type and
 * its text label come from the subscription state and from which offering, if any, holds the
 * purchased package. The class keeps no state, so each call depends only on its arguments.
 */
package com.dorvolio.chesscoach.purchases

import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.SubscriptionState
import com.dorvolio.chesscoach.remoteConfig.ExperimentValue
import com.dorvolio.chesscoach.remoteConfig.IndiaPricingGroup
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.googleProduct
import java.text.NumberFormat
import java.util.Currency
import kotlin.math.roundToInt
import timber.log.Timber

class AndroidSubscriptionPlansManager : SubscriptionPlansManager {

    override fun offeringsToPlans(
        offerings: Offerings,
        subscriptionState: SubscriptionState,
        remoteConfigState: RemoteConfigState,
    ): SubscriptionPlans {
        // Both lookups return null unless the user is subscribed with a known product identifier.
        val purchasedMonthlyOffering = purchasedMonthlyOffering(offerings, subscriptionState)
        val purchasedAnnualOffering = purchasedAnnualOffering(offerings, subscriptionState)
        // An already purchased plan wins, then the running price experiments, then the current offering.
        val offering =
            purchasedAnnualOffering ?: purchasedMonthlyOffering
            ?: forIndiaPricingGroup(offerings, remoteConfigState.remoteConfig.experimentIndiaPricing)
            ?: forUsPriceTest(offerings, remoteConfigState.remoteConfig.experimentUsPriceTest)
            ?: if (remoteConfigState.remoteConfig.updatedAndroidBillingRevenueCatV6 == ExperimentValue.VARIANT) {
                // The offering for this experiment is used whenever it exists, even if it lacks a
                // package, and the current offering is the fallback. This check runs before
                // experimentPriceTest, so it takes precedence.
                forPriceTestOrCurrent(offerings, PriceTests.UPDATED_BILLING_LIBRARY_REVENUE_CAT_V6)
            } else {
                if (remoteConfigState.remoteConfig.experimentPriceTest == ExperimentValue.VARIANT) {
                    forPriceTestOrCurrent(offerings, PriceTests.HIGHER_ANDROID_PRICES)
                } else {
                    offerings.current
                }
            }
        // A missing offering or a missing package ends in the exception below rather than in
        // partial plans.
        val annualOffer = offering?.annual
        val monthlyOffer = offering?.monthly
        if (annualOffer == null || monthlyOffer == null) throw RuntimeException("Fetched offer data is incomplete, can't get year or month package: $offering")
        val annualProduct = annualOffer.product
        val monthlyProduct = monthlyOffer.product
        // Only the annual product's ISO code is read, so the computed per-month price is formatted
        // in that currency.
        val currency = getCurrency(annualOffer.product.price.currencyCode)
            ?: throw RuntimeException("Fetched offer data is incomplete, can't get currency")
        // The layout comes from the device locale, and the symbol and decimals come from the
        // product currency.
        val priceFormat = preparePriceFormat(currency)
        // Example: annual 59.99 and monthly 9.99 give 59.99 / 119.88 = 0.5004, so savings is about
        // 49.96. Savings is negative when the annual price exceeds twelve months.
        val savings =
            (1 - (toBasicPrice(annualProduct) / (toBasicPrice(monthlyProduct) * 12))) * 100
        // Example: 59.99 / 12 = 4.9992, which is formatted with the currency's decimals as 5.00.
        val pricePerMonth = annualOffer.product.let {
            priceFormat.format(
                toBasicPrice(
                    it
                ) / 12
            )
        }
        // The store's preformatted strings pass through unchanged, unlike pricePerMonth, which is
        // computed here.
        val annualPrice = annualOffer.product.price.formatted
        val monthlyPrice = monthlyOffer.product.price.formatted
        // Order matters: a subscription from another store is ANOTHER_PLATFORM even if an offering
        // matched, and annual is checked before monthly. A Play Store subscription that matches no
        // offering is NOT_FOUND_IN_OFFERINGS.
        val activeSubscriptionType =
            if (!subscriptionState.isSubscribed) ActiveSubscriptionType.NOT_SUBSCRIBED
            else if (subscriptionState.store != Store.PLAY_STORE) ActiveSubscriptionType.ANOTHER_PLATFORM
            else if (purchasedAnnualOffering != null) ActiveSubscriptionType.ANNUAL
            else if (purchasedMonthlyOffering != null) ActiveSubscriptionType.MONTHLY
            else ActiveSubscriptionType.NOT_FOUND_IN_OFFERINGS
        // These strings reach SubscriptionPlans as subscriptionDuration.
        val activeSubscriptionTypeLabel =
            when (activeSubscriptionType) {
                ActiveSubscriptionType.NOT_SUBSCRIBED -> "none"
                ActiveSubscriptionType.ANOTHER_PLATFORM -> "another_platform"
                ActiveSubscriptionType.NOT_FOUND_IN_OFFERINGS -> "not_found_in_offerings"
                ActiveSubscriptionType.ANNUAL -> "annual"
                ActiveSubscriptionType.MONTHLY -> "monthly"
            }
        // Example: 49.96 rounds to 50. Kotlin's roundToInt throws on NaN and clamps infinities to
        // the Int range.
        val savingsPercent = savings.roundToInt()
        return SubscriptionPlans(
            yearPriceInfo = annualPrice,
            monthPriceInfo = monthlyPrice,
            yearlyPricePerMonth = pricePerMonth,
            activeSubscriptionType = activeSubscriptionType,
            discountPercent = savingsPercent,
            yearPackage = annualOffer,
            monthPackage = monthlyOffer,
            subscriptionDuration = activeSubscriptionTypeLabel,
        )
    }

    /**
     * Currency.getInstance expects an ISO 4217 code. An unknown code is logged and gives null,
     * which the caller turns into an exception.
     */
    private fun getCurrency(currencySymbol: String): Currency? =
        try {
            Currency.getInstance(currencySymbol)
        } catch (exception: IllegalArgumentException) {
            Timber.e(exception, "No Currency instance available for $currencySymbol")
            null
        }

    /**
     * Both conditions must hold before any offering is searched for the purchased package.
     */
    private fun isPurchasedOffering(subscriptionState: SubscriptionState) =
        subscriptionState.isSubscribed && subscriptionState.activeProductIdentifier != null

    /**
     * With a base plan identifier, "product:plan" (for example "premium:annual") is compared to
     * the package's product id. Otherwise only the Google product id is compared.
     */
    private fun activeProductEqualTo(subscriptionState: SubscriptionState, pkg: Package?): Boolean =
        if (subscriptionState.activePlanIdentifier != null) {
            "${subscriptionState.activeProductIdentifier}:${subscriptionState.activePlanIdentifier}" == pkg?.product?.id
        } else {
            subscriptionState.activeProductIdentifier == pkg?.product?.googleProduct?.productId
        }

    private fun purchasedMonthlyOffering(
        offerings: Offerings,
        subscriptionState: SubscriptionState
    ): Offering? =
        if (isPurchasedOffering(subscriptionState)) {
            // find returns the first offering in the map's iteration order whose monthly package
            // matches.
            offerings.all.values.find {
                activeProductEqualTo(subscriptionState, it.monthly)
            }
        } else null

    private fun purchasedAnnualOffering(
        offerings: Offerings,
        subscriptionState: SubscriptionState
    ): Offering? =
        if (isPurchasedOffering(subscriptionState)) {
            // As with the monthly search, only the first matching offering counts.
            offerings.all.values.find {
                activeProductEqualTo(subscriptionState, it.annual)
            }
        } else null

    /**
     * Each id is an offering identifier looked up with Offerings.get.
     */
    enum class PriceTests(val id: String) {
        HIGHER_ANDROID_PRICES("HigherAndroidPrices"),
        UPDATED_BILLING_LIBRARY_REVENUE_CAT_V6("AndroidUpdatedBillingLibrary"),
        INDIA_HALF_PRICE("IndiaHalfPrice"),
        INDIA_PAY_UPFRONT("IndiaPayUpFront"),
        US_PRICE_TEST("USPriceTest2026"),
    }

    private fun preparePriceFormat(currency: Currency): NumberFormat {
        return NumberFormat.getCurrencyInstance().apply { this.currency = currency }
    }

    /**
     * Example: 59990000 micros gives 59.99.
     */
    private fun toBasicPrice(product: StoreProduct): Double = product.price.amountMicros / 1000000.0

    /**
     * Null unless the offering exists with both packages, so the selection chain in
     * offeringsToPlans moves on to the next option.
     */
    private fun completeTestOffering(offerings: Offerings, priceTest: PriceTests) =
        offerings.get(priceTest.id)?.takeIf { it.monthly != null && it.annual != null }

    private fun forIndiaPricingGroup(
        offerings: Offerings,
        group: IndiaPricingGroup
    ): Offering? {
        // BASELINE and NOT_RECEIVED_FROM_REMOTE give null, which lets the US price test be tried
        // next.
        return when (group) {
            IndiaPricingGroup.BASELINE -> null
            IndiaPricingGroup.HALF_PRICE -> completeTestOffering(offerings, PriceTests.INDIA_HALF_PRICE)
            IndiaPricingGroup.PAY_UPFRONT -> completeTestOffering(offerings, PriceTests.INDIA_PAY_UPFRONT)
            IndiaPricingGroup.NOT_RECEIVED_FROM_REMOTE -> null
        }
    }

    private fun forUsPriceTest(offerings: Offerings, variant: ExperimentValue): Offering? =
        if (variant == ExperimentValue.VARIANT) {
            completeTestOffering(offerings, PriceTests.US_PRICE_TEST)
        } else null

    /**
     * Unlike completeTestOffering, this does not check for both packages.
     */
    private fun forPriceTestOrCurrent(
        offerings: Offerings,
        priceTest: PriceTests
    ): Offering? = offerings.get(priceTest.id) ?: offerings.current
}
