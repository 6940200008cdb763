/*
 * Holds the app's remote settings as one immutable value that Moshi builds from a JSON object.
 * Each property is bound to an upper-case JSON key by @Json, so renaming a Kotlin property leaves
 * parsing unchanged, while editing a key string does not. Nested groups come from
 * JsonRemoteConfigs types and experiment flags from ExperimentValue. Parcelable lets the whole
 * value be passed between Android components.
 */
package com.dorvolio.chesscoach.remoteConfig

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi codegen builds the adapter at compile time. Every property is non-null and has no default,
 * so a JSON object that lacks any key, or has null for one, fails to parse rather than falling
 * back. A fractional number under CANDIDATE_MOVES_SHOW_PROBABILITY also fails, because it must
 * read as a Long. Parcelize writes and reads all constructor properties in order, so each nested
 * type must itself be parcelable.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class RemoteConfig(
    @Json(name = "ASK_ABOUT_RECRUITING") val askAboutRecruiting: Boolean,
    @Json(name = "RECRUITING_QUESTION") val recruitingQuestion: JsonRemoteConfigs.RecruitingRemoteConfig,
    @Json(name = "ASK_FREEFORM_FEEDBACK") val askFreeformFeedback: Boolean,
    @Json(name = "LESSON_DROPOFF_TRACKING") val lessonDropoffTracking: String,
    @Json(name = "OPENING_PRACTICE") val openingPractice: Boolean,
    @Json(name = "PAYWALL_VARIANT_A") val paywall: JsonRemoteConfigs.PaywallRemoteValues,
    @Json(name = "EXP_ANDROID_PRICE_TEST") val experimentPriceTest: ExperimentValue,
    @Json(name = "UPDATED_ANDROID_BILLING_REVENUE_CAT_V6") val updatedAndroidBillingRevenueCatV6: ExperimentValue,
    @Json(name = "EXP_INDIA_PRICING") val experimentIndiaPricing: IndiaPricingGroup,
    @Json(name = "EXP_US_PRICE_TEST_202610") val experimentUsPriceTest: ExperimentValue,
    @Json(name = "ITERABLE_SETTINGS") val iterableSettings: JsonRemoteConfigs.IterableRemoteValues,
    @Json(name = "EXP_CANDIDATE_MOVES") val experimentCandidatesMoves: ExperimentValue,
    @Json(name = "CANDIDATE_MOVES_SHOW_PROBABILITY") val candidateMovesShowProbability: Long,
    @Json(name = "HOME_SCREEN_DATA") val homeScreenValues: JsonRemoteConfigs.HomeScreenValues,
    @Json(name = "EXP_SPEAKING_MODE_11_LABS_ANDROID") val speakingModeElevenLabs: ExperimentValue,
    @Json(name = "EXP_TRANSLATION") val translation: ExperimentValue,
    @Json(name = "REDUCED_NAME_DECAY_ENUMERATED") val reducedNameDecay: JsonRemoteConfigs.ReducedNameDecay,
    @Json(name = "REDUCED_NAME_DECAY_ENUMERATED_NON_EN") val reducedNameDecayNonEn: JsonRemoteConfigs.ReducedNameDecay,
    @Json(name = "EXP_REVISED_FIRST_LESSON") val experimentRevisedFirstLesson: ExperimentValue,
    @Json(name = "EXP_DAILY_REMINDERS_FROM_ITERABLE") val experimentDailyRemindersFromIterable: ExperimentValue,
    @Json(name = "EXP_VOICE_MODE_ALL_LANGUAGES") val experimentVoiceModeAllLanguages: ExperimentValue,
    @Json(name = "EXP_BACKGROUND_MUSIC") val experimentBackgroundMusic: ExperimentValue,
    @Json(name = "EXP_MUSIC_ON_BY_DEFAULT") val experimentMusicOnByDefault: ExperimentValue,
    @Json(name = "DEFAULT_MUSIC_TRACK") val defaultMusicTrack: String,
    @Json(name = "EXP_CHALLENGERS") val experimentChallengers: ExperimentValue,
    @Json(name = "CHALLENGERS_USE_BLUNDER_ALGORITHM") val challengersUseBlunderAlgorithm: Boolean,
    @Json(name = "EXP_SHARE_PROMPT") val experimentSharePrompt: ExperimentValue,
) : Parcelable
