package com.dorvolio.chesscoach

import android.os.Parcelable
import com.revenuecat.purchases.Store
import kotlinx.parcelize.Parcelize

/**
 * The user's subscription as the purchases service last reported it. isFromCache is true while the
 * state comes from the cache written on an earlier run, until the service answers.
 */
@Parcelize
data class SubscriptionState(
    val hasProprietarySignature: Boolean,
    val isSubscribed: Boolean,
    val activeProductIdentifier: String?,
    val activePlanIdentifier: String?,
    val periodType: String,
    val willRenew: Boolean,
    val store: Store?,
    val isFromCache: Boolean,
) : Parcelable
