/*
 * Persists the last known subscription state and plan details in the private "subscriptionState"
 * shared preferences and rebuilds them on demand. saveSubscriptionState and saveSubscriptionPlans
 * write separate, non-overlapping sets of keys, one cached preference per field.
 * cachedSubscriptionState reads the state keys back, and cachedSubscriptionStatus merges that
 * state with the plan keys into the engine's status object. Before anything is saved, reads fall
 * back to the declared defaults, so the status reports not subscribed, free trial available, and
 * "none" for period type, duration and store.
 */
package com.dorvolio.chesscoach.purchases

import android.content.Context
import androidx.core.content.edit

import com.dorvolio.chesscoach.CachedPreference
import com.dorvolio.chesscoach.CoachEngine
import com.dorvolio.chesscoach.SubscriptionState
import com.dorvolio.chesscoach.boolCachedPreference
import com.dorvolio.chesscoach.stringCachedPreference
import com.dorvolio.chesscoach.stringCachedPreferenceNotNull
import com.revenuecat.purchases.Store

class SubscriptionStateCached(context: Context) : SubscriptionStateCachedManager {

    private val preferences = context.getSharedPreferences(PREFERENCE_ID, Context.MODE_PRIVATE)

    /**
     * Defaults to true, so with nothing saved the isSubscribed flag alone decides subscription,
     * and it defaults to false.
     */
    private val hasProprietarySignature =
            boolCachedPreference(preferences, HAS_PROPRIETARY_SIGNATURE, true)
    private val isSubscribed =
            boolCachedPreference(preferences, IS_SUBSCRIBED, false)
    private val activeProductIdentifier =
            stringCachedPreference(preferences, ACTIVE_PRODUCT_IDENTIFIER, null)
    private val activePlanIdentifier =
            stringCachedPreference(preferences, ACTIVE_PLAN_IDENTIFIER, null)
    private val periodType =
            stringCachedPreferenceNotNull(preferences, PERIOD_TYPE, DEFAULT_PERIOD_TYPE)
    private val willRenew =
            boolCachedPreference(preferences, WILL_RENEW, false)

    private val isFreeTrialAvailable =
            boolCachedPreference(preferences, IS_FREE_TRIAL_AVAILABLE, true)
    private val subscriptionDuration =
            stringCachedPreferenceNotNull(preferences, SUBSCRIPTION_DURATION, DEFAULT_SUBSCRIPTION_DURATION)

    /**
     * The store is kept as its enum name; saving null puts a null string, which SharedPreferences
     * treats as removing the key, so it reads back as null.
     */
    private val subscriptionStore = CachedPreference<Store?>(
        getFromPrefs = {
            preferences.getString(STORE, null)?.let {
                // A stored name that matches no Store constant makes valueOf throw
                // IllegalArgumentException.
                Store.valueOf(it)
            }
        },
        saveToPrefs = {
            preferences.edit {
                putString(STORE, it?.name)
            }
        },
        defaultValue = { null },
    )

    // Subscribed only when the purchase also carries the proprietary signature.
    private val SubscriptionState.isReallySubscribed: Boolean
        get() = isSubscribed && hasProprietarySignature

    /**
     * Always reports isFromCache as true, even when every field is still at its default.
     */
    override fun cachedSubscriptionState(): SubscriptionState =
            SubscriptionState(
                hasProprietarySignature = hasProprietarySignature.notNull,
                isSubscribed = isSubscribed.notNull,
                activeProductIdentifier = activeProductIdentifier.mayBeNull,
                activePlanIdentifier = activePlanIdentifier.mayBeNull,
                periodType = periodType.notNull,
                willRenew = willRenew.notNull,
                store = subscriptionStore.mayBeNull,
                isFromCache = true,
            )

    /**
     * Inside isReallySubscribed the names resolve to the SubscriptionState's own fields, so
     * sub.isSubscribed true with sub.hasProprietarySignature false reports not subscribed.
     * Free-trial availability and duration come from the plan keys, not from the state. A null
     * store becomes "none", and activePlanIdentifier is not carried over.
     */
    override fun cachedSubscriptionStatus(): CoachEngine.SubscriptionStatus =
        cachedSubscriptionState().let { sub ->
            CoachEngine.SubscriptionStatus(
                isSubscribed = sub.isReallySubscribed,
                isFreeTrialAvailable = isFreeTrialAvailable.notNull,
                activeProductIdentifier = sub.activeProductIdentifier,
                periodType = sub.periodType,
                willRenew = sub.willRenew,
                subscriptionDuration = subscriptionDuration.notNull,
                subscriptionStore = sub.store?.name ?: DEFAULT_SUBSCRIPTION_STORE,
            )
        }

    /**
     * Writes only the two plan keys and leaves the subscription state keys untouched; later status
     * reads pick up the new values.
     */
    override fun saveSubscriptionPlans(duration: String, freeTrialAvailable: Boolean) {
        isFreeTrialAvailable.update(freeTrialAvailable)
        subscriptionDuration.update(duration)
    }

    /**
     * Overwrites every state key, passing nulls through for the product, plan and store fields;
     * isFromCache is not stored because reads always set it.
     */
    override fun saveSubscriptionState(subscriptionState: SubscriptionState) {
        hasProprietarySignature.update(subscriptionState.hasProprietarySignature)
        isSubscribed.update(subscriptionState.isSubscribed)
        activeProductIdentifier.update(subscriptionState.activeProductIdentifier)
        activePlanIdentifier.update(subscriptionState.activePlanIdentifier)
        periodType.update(subscriptionState.periodType)
        willRenew.update(subscriptionState.willRenew)
        subscriptionStore.update(subscriptionState.store)
    }

    companion object {
        /**
         * Name of the preferences file; each key below names one stored field.
         */
        const val PREFERENCE_ID = "subscriptionState"

        const val HAS_PROPRIETARY_SIGNATURE = "hasProprietarySignature"
        const val IS_SUBSCRIBED = "isSubscribed"
        const val ACTIVE_PRODUCT_IDENTIFIER = "activeProductIdentifier"
        const val ACTIVE_PLAN_IDENTIFIER = "activePlanIdentifier"
        const val PERIOD_TYPE = "periodType"
        /**
         * Returned for the period type when none has been saved.
         */
        const val DEFAULT_PERIOD_TYPE = "none"
        const val WILL_RENEW = "willRenew"
        const val IS_FREE_TRIAL_AVAILABLE = "isFreeTrialAvailable"
        const val SUBSCRIPTION_DURATION = "subscriptionDuration"
        const val DEFAULT_SUBSCRIPTION_DURATION = "none"
        const val STORE = "store"
        /**
         * Not a preference key: the status string used when no store is saved.
         */
        const val DEFAULT_SUBSCRIPTION_STORE = "none"
    }
}
