/*
 * Defines the contract for rewarded ads. It covers SDK setup from a Context, loading with
 * callbacks for the load, reward, dismiss and show outcomes, and showing with shown and closed
 * callbacks.
 */
package com.dorvolio.chesscoach

import android.content.Context

interface AdsManager {
    fun initializeAdsSdk(context: Context)

    fun loadRewardedAd(
        activity: MainActivity,
        onLoaded: () -> Unit,
        onLoadFailed: () -> Unit,
        onRewarded: () -> Unit,
        onDismissed: () -> Unit,
        onShowFailed: () -> Unit,
    )

    fun showRewardedAd(
        activity: MainActivity,
        onShown: () -> Unit,
        onClosed: () -> Unit,
    )
}
