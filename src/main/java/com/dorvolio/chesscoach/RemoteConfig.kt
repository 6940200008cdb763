/*
 * Maps the remote config document onto typed Kotlin properties through Moshi. Each @Json
 * annotation gives the source key that fills its property.
 */
package com.dorvolio.chesscoach

import com.dorvolio.chesscoach.JsonRemoteConfigs.PaywallRemoteValues
import com.dorvolio.chesscoach.JsonRemoteConfigs.RecruitingRemoteConfig
import com.squareup.moshi.Json

data class RemoteConfig(
    @Json(name = "wiggle_UI") val wiggleInterfaceElements: Boolean,
    @Json(name = "EXP_SHOW_PAYWALL_AFTER_FIRST_LESSON") val showPaywallAfterFirstLesson: String,
    @Json(name = "ASK_ABOUT_RECRUITING") val askAboutRecruiting: Boolean,
    @Json(name = "RECRUITING_QUESTION") val recruitingQuestion: RecruitingRemoteConfig,
    @Json(name = "EXP_PAYWALL_DESIGN") val experimentPaywallDesign: ExperimentValue,
    @Json(name = "PAYWALL_VARIANT_A") val paywallVariantA: PaywallRemoteValues,
    @Json(name = "EXP_EXPLANATION_EXPLORER") val explanationExplorer: ExperimentValue,
)
