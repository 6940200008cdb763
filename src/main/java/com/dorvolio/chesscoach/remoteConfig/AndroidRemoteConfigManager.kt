/*
 * Reads app settings and experiment assignments from Firebase Remote Config and turns them into
 * one RemoteConfig value. fetchLatestConfigOnAppStart registers a default string for every
 * ValueKey, then fetches and activates server values and reports the outcome through its callback.
 * The config getter reads values through typed helpers that parse JSON with Moshi, match
 * experiment ids, or return booleans, longs and strings. All state lives in the shared
 * FirebaseRemoteConfig instance, so config reflects whatever values that instance holds when it is
 * read.
 */
package com.dorvolio.chesscoach.remoteConfig

import android.os.Parcelable

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi

import java.nio.charset.Charset

import timber.log.Timber

/**
 * Prefix placed at the start of this class's log messages.
 */
private const val TAG = "Remote config"

class AndroidRemoteConfigManager : RemoteConfigManager {
    /**
     * Shared Firebase instance; every helper below reads the values it holds, which fall back to
     * the registered defaults.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    private val moshi = Moshi.Builder().build()

    /**
     * Reified T lets T::class.java choose the Moshi adapter, with T inferred from the RemoteConfig
     * parameter being filled. A JSON null parses to null, and any exception while parsing, such as
     * malformed text, also yields the key's default value.
     */
    private inline fun <reified T : Parcelable> getJson(forKey: ValueKey): T {
        val adapter = moshi.adapter(T::class.java)
        return try {
            adapter.fromJson(remoteConfig.getString(forKey.id)) ?: forKey.defaultValue as T
        } catch (e: Exception) {
            forKey.defaultValue as T
        }
    }

    /**
     * Active values are checked first; an active value that reads as neither true nor false is
     * ignored and the default is consulted. A missing or unmatched default yields false.
     */
    private fun getBool(forKey: ValueKey): Boolean {
        return remoteConfig.getBoolean(forKey.id)
    }

    /**
     * Exact, case-sensitive match on id: the text Variant gives VARIANT, while variant in lower
     * case, or any text not listed, gives NOT_RECEIVED_FROM_REMOTE.
     */
    private fun experimentalValueOfOrNotYetReceived(valueId: String): ExperimentValue {
        return ExperimentValue.values().firstOrNull { it.id == valueId }
            ?: ExperimentValue.NOT_RECEIVED_FROM_REMOTE
    }

    private fun getExperimentalValue(forKey: ValueKey): ExperimentValue {
        return experimentalValueOfOrNotYetReceived(remoteConfig.getString(forKey.id))
    }

    private fun getIndiaPricingGroup(forKey: ValueKey): IndiaPricingGroup {
        return IndiaPricingGroup.fromRemoteValue(remoteConfig.getString(forKey.id))
    }

    /**
     * Returns the raw active or default string, with no parsing or fallback of its own.
     */
    private fun getString(forKey: ValueKey): String {
        return remoteConfig.getString(forKey.id)
    }

    /**
     * A missing key, or one that can't be read as a long, counts as absent, so the default is tried
     * next; 0 when neither the active nor the default configs hold a readable value.
     */
    private fun getLong(forKey: ValueKey): Long {
        return remoteConfig.getLong(forKey.id)
    }

    override fun fetchLatestConfigOnAppStart(onComplete: (success: Boolean) -> Unit) {
        // Every ValueKey contributes its id and default value; if two keys shared an id, associate
        // keeps the later one.
        val mapping = ValueKey.values().associate { it.id to it.defaultValue }

        // Convert ByteArrays to String
        val mappingAsStrings = mutableMapOf<String, String>()
        // Defaults are passed to Firebase as strings: ByteArray defaults are decoded with the
        // platform charset, and every other value goes through toString.
        mapping.forEach {
            if (it.value is ByteArray) {
                mappingAsStrings[it.key] = (it.value as ByteArray).toString(Charset.defaultCharset())
            } else {
                mappingAsStrings[it.key] = it.value.toString()
            }
        }
        // The defaults give keys the server does not send a value to fall back on; this call is
        // started before the fetch.
        remoteConfig.setDefaultsAsync(mappingAsStrings)
        // fetchAndActivate both downloads and applies the values; the callback gets true only when
        // that task succeeded, and false on any failure, which is logged as a warning.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    Timber.i("$TAG - successful fetch")
                    onComplete(true)
                } else {
                    Timber.w("$TAG - Failed to fetch and activate configuration.")
                    onComplete(false)
                }
            }
    }

    /**
     * Built anew on every read, so two reads can differ if an activation happens between them;
     * each field is read with the helper that matches its type.
     */
    override val config: RemoteConfig get() {
        return RemoteConfig(
            askAboutRecruiting = getBool(ValueKey.ASK_ABOUT_RECRUITING),
            recruitingQuestion = getJson(ValueKey.RECRUITING_QUESTION),
            askFreeformFeedback = getBool(ValueKey.ASK_FREEFORM_FEEDBACK),
            lessonDropoffTracking = getString(ValueKey.LESSON_DROPOFF_TRACKING),
            openingPractice = getBool(ValueKey.OPENING_PRACTICE),
            paywall = getJson(ValueKey.PAYWALL_VARIANT_A),
            experimentPriceTest = getExperimentalValue(ValueKey.EXP_ANDROID_PRICE_TEST),
            updatedAndroidBillingRevenueCatV6 = getExperimentalValue(ValueKey.UPDATED_ANDROID_BILLING_REVENUE_CAT_V6),
            experimentIndiaPricing = getIndiaPricingGroup(ValueKey.EXP_INDIA_PRICING),
            experimentUsPriceTest = getExperimentalValue(ValueKey.EXP_US_PRICE_TEST_202610),
            iterableSettings = getJson(ValueKey.ITERABLE_SETTINGS),
            experimentCandidatesMoves = getExperimentalValue(ValueKey.EXP_CANDIDATE_MOVES),
            candidateMovesShowProbability = getLong(ValueKey.CANDIDATE_MOVES_SHOW_PROBABILITY),
            homeScreenValues = getJson(ValueKey.HOME_SCREEN_DATA),
            speakingModeElevenLabs = getExperimentalValue(ValueKey.EXP_SPEAKING_MODE_11_LABS_ANDROID),
            translation = getExperimentalValue(ValueKey.EXP_TRANSLATION),
            reducedNameDecay = getJson(ValueKey.REDUCED_NAME_DECAY_ENUMERATED),
            reducedNameDecayNonEn = getJson(ValueKey.REDUCED_NAME_DECAY_ENUMERATED_NON_EN),
            experimentRevisedFirstLesson = getExperimentalValue(ValueKey.EXP_REVISED_FIRST_LESSON),
            experimentDailyRemindersFromIterable = getExperimentalValue(ValueKey.EXP_DAILY_REMINDERS_FROM_ITERABLE),
            experimentVoiceModeAllLanguages = getExperimentalValue(ValueKey.EXP_VOICE_MODE_ALL_LANGUAGES),
            experimentBackgroundMusic = getExperimentalValue(ValueKey.EXP_BACKGROUND_MUSIC),
            experimentMusicOnByDefault = getExperimentalValue(ValueKey.EXP_MUSIC_ON_BY_DEFAULT),
            defaultMusicTrack = getString(ValueKey.DEFAULT_MUSIC_TRACK),
            experimentChallengers = getExperimentalValue(ValueKey.EXP_CHALLENGERS),
            challengersUseBlunderAlgorithm = getBool(ValueKey.CHALLENGERS_USE_BLUNDER_ALGORITHM),
            experimentSharePrompt = getExperimentalValue(ValueKey.EXP_SHARE_PROMPT),
        )
    }
}
