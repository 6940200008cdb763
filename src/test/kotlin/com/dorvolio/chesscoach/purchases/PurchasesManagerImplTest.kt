/*
 * Runs PurchasesManagerImpl with real analytics and plans manager and collects its events in a
 * list. It fetches customer info and offerings, builds the subscription plans from the fetched
 * data and a fresh remote config, then buys the yearly package. settle() runs the main looper
 * after each batch of calls, so their callbacks have run before the asserts. The expected results
 * are an unsubscribed customer, yearly and monthly packages with the SubscriptionPlan product ids,
 * and a purchase that starts and then fails with a store problem.
 */
package com.dorvolio.chesscoach.purchases

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.amplitude.api.Amplitude
import com.dorvolio.chesscoach.AccountSubscriptionState
import com.dorvolio.chesscoach.AnalyticsImpl
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.remoteConfig.AndroidRemoteConfigManager
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.googleProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** App itself is not in this build; a plain Application hosts the classes under test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchasesManagerImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val events = mutableListOf<PurchasesManagerEvent>()
    /**
     * JUnit makes a new instance for each test, so the manager and events list are fresh.
     */
    private val manager = PurchasesManagerImpl(
        context,
        AnalyticsImpl(Amplitude.getInstance().initialize(context, "test-key")),
        AndroidSubscriptionPlansManager(),
    )

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun reportsUnpaidOffersThePlansAndAPurchaseEndsUnpaid() {
        // Both fetches start before one settle(); the offerings event must come after the customer
        // info.
        manager.fetchCustomerInfo { events += it }
        manager.fetchOfferings { events += it }
        settle()
        // single() requires exactly one customer-info event; it reports no subscription, no
        // product and period type "none".
        val fetched = events.filterIsInstance<PurchasesManagerEvent.CustomerInfoDataFetched>().single().subscriptionData
        assertFalse(fetched.isSubscribed)
        assertNull(fetched.activeProductIdentifier)
        assertEquals("none", fetched.periodType)
        assertEquals(PurchasesManagerEvent.OfferingsDataFetched, events.last())

        // Plans for an unsubscribed account with no free trial, from a fresh remote config
        // manager's config; the test fails on null.
        val plans = manager.getSubscriptionPlans(
            AccountSubscriptionState(subscriptionState = fetched, isFreeTrialAvailable = false),
            RemoteConfigState(AndroidRemoteConfigManager().config),
        )!!
        assertEquals(ActiveSubscriptionType.NOT_SUBSCRIBED, plans.activeSubscriptionType)
        assertEquals(SubscriptionPlan.YEARLY.code, plans.yearPackage?.product?.googleProduct?.productId)
        assertEquals(SubscriptionPlan.MONTHLY.code, plans.monthPackage?.product?.googleProduct?.productId)
        // The discount this config yields for the two plans.
        assertEquals(50, plans.discountPercent)
        assertEquals("none", plans.subscriptionDuration)

        events.clear()
        // The activity is built but not created; it is only handed to buyOffer.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The event sent on failure carries the same NotifyUserAt given here; the events must be
        // the purchase start and then the StoreProblemError failure, in that order.
        manager.buyOffer(NotifyUserAt.SUBSCRIPTION_DIALOG, plans.yearPackage!!, activity) { events += it }
        settle()
        assertEquals(
            listOf(
                PurchasesManagerEvent.SubscriptionStartedPurchase,
                PurchasesManagerEvent.SubscriptionFailed(PurchasesErrorCode.StoreProblemError, NotifyUserAt.SUBSCRIPTION_DIALOG),
            ),
            events,
        )
    }
}
