/*
 * Loads and shows AdMob rewarded ads, keeping loaded ads in a first-in, first-out queue.
 * initializeAdsSdk must finish first, because its completion callback sets the flag that
 * loadRewardedAd checks; until then every load reports failure at once. Each successful load
 * appends the ad, attaches full-screen callbacks and then signals success. showRewardedAd takes
 * the oldest ad and marks it as currently showing. The full-screen callbacks act only while some
 * ad is marked showing, and both the dismiss path and the show-failure path clear that mark, so
 * only the first of them fires its caller callback for each show.
 */
package com.dorvolio.chesscoach

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import timber.log.Timber
import java.util.LinkedList

class AndroidAdsManager(private val context: Context) : AdsManager {
    /**
     * Set only from the SDK's initialization completion callback, not at the moment initialize is
     * called.
     */
    private var admobSdkWasInitialized = false
    /**
     * Shared by the callbacks of every loaded ad; non-null from show until dismissal or show
     * failure.
     */
    private var currentlyShowingAd: RewardedAd? = null
    private val rewardedAdsQueue = LinkedList<RewardedAd>()

    override fun initializeAdsSdk(context: Context) {
        MobileAds.initialize(
            context
        ) { admobSdkWasInitialized = true }
    }

    override fun loadRewardedAd(
        activity: MainActivity,
        successCallback: () -> Unit,
        failedCallback: () -> Unit,
        adsShowFullScreenCallback: () -> Unit,
        adsFailedToShowFullScreenCallback: () -> Unit,
        adsFailRewardCallback: () -> Unit
    ) {
        if (!admobSdkWasInitialized) {
            failedCallback()
            return
        }
        // Only release builds use the production unit; every other build configuration requests
        // ads from the test unit.
        val adUnitId = when (BuildConfiguration.currentBuildConfig()) {
            BuildConfiguration.RELEASE -> {
                ADS_UNIT_ID
            }
            else -> {
                ADS_UNIT_TEST_ID
            }
        }

        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            adUnitId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    failedCallback()
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // The ad is queued before success is reported, so a showRewardedAd call made
                    // from successCallback finds it.
                    rewardedAdsQueue.addLast(rewardedAd)
                    rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Runs adsFailRewardCallback on each dismissal of a shown ad, whether
                            // or not the reward listener already ran; clearing the mark first
                            // stops a later callback from firing it again.
                            if (currentlyShowingAd != null) {
                                currentlyShowingAd = null
                                adsFailRewardCallback()
                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(e: AdError) {
                            if (currentlyShowingAd != null) {
                                currentlyShowingAd = null
                                Timber.e("Ad failed to show full screen content: $e")
                                adsFailedToShowFullScreenCallback()
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                            if (currentlyShowingAd != null) {
                                adsShowFullScreenCallback()
                            }
                        }
                    }
                    successCallback()
                }
            }
        )
    }

    override fun showRewardedAd(
        activity: MainActivity,
        failedToShowCallback: () -> Unit,
        rewardCallback: () -> Unit
    ) {
        // The ad is removed from the queue so it is shown at most once; an empty queue goes
        // straight to failedToShowCallback.
        val ad = rewardedAdsQueue.pollFirst()
        if (ad != null) {
            currentlyShowingAd = ad
            ad.show(activity, OnUserEarnedRewardListener { rewardCallback() })
        } else {
            failedToShowCallback()
        }
    }

    companion object {
        const val ADS_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID"
        const val ADS_UNIT_TEST_ID = "ca-app-pub-3940256099942544/5224354917"
    }
}
