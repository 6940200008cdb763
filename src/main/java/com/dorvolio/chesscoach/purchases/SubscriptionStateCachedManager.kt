/*
 * Contract for saving subscription state and plan details and reading them back, either as the raw
 * state or as the engine-facing status.
 */
package com.dorvolio.chesscoach.purchases

import com.dorvolio.chesscoach.CoachEngine
import com.dorvolio.chesscoach.SubscriptionState

interface SubscriptionStateCachedManager {

    fun cachedSubscriptionState(): SubscriptionState

    fun cachedSubscriptionStatus(): CoachEngine.SubscriptionStatus

    fun saveSubscriptionPlans(duration: String, freeTrialAvailable: Boolean)

    fun saveSubscriptionState(subscriptionState: SubscriptionState)
}
