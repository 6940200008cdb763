package com.dorvolio.chesscoach.remoteConfig

import a8.s_2

import android.os.Parcelable

import ba.d0_2
import ba.g0_2

import com.google.android.gms.tasks.Tasks

import e7.h_2

import hd.c_2

import java.nio.charset.Charset
import java.util.Date

import k9.j_2

import l9.d_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import t6.g

private const val TAG = "Remote config"

class AndroidRemoteConfigManager : RemoteConfigManager {
    private val remoteConfig = g.d().b(j_2::class.java).a("firebase")
    private val moshi = g0_2(d0_2())

    /**
     * Falls back to the key's default when the adapter returns null or throws, so malformed remote
     * JSON never reaches the caller.
     */
    private inline fun <reified T : Parcelable> getJson(forKey: ValueKey): T {
        val adapter = moshi.a(T::class.java)
        return try {
            adapter.fromJson(remoteConfig.d(forKey.id)) ?: forKey.defaultValue as T
        } catch (e: Exception) {
            forKey.defaultValue as T
        }
    }

    private fun getBool(forKey: ValueKey): Boolean {
        val id = forKey.id
        val getHandler = remoteConfig.g_2
        // Active values are checked first and reported to the handler; defaults come after
        val activeConfigs = getHandler.c
        val activeString = l9.g.e(activeConfigs, id)
        if (activeString != null) {
            // An active value matching neither pattern is ignored and the default is consulted,
            // the same as when no active value exists.
            if (l9.g.e.matcher(activeString).matches()) {
                getHandler.b(id, l9.g.c(activeConfigs))
                return true
            }
            if (l9.g.f.matcher(activeString).matches()) {
                getHandler.b(id, l9.g.c(activeConfigs))
                return false
            }
        }
        // Defaults are not reported to the handler. Only the true pattern counts here, so a
        // missing or unmatched default yields false.
        val defaultString = l9.g.e(getHandler.d, id)
        if (defaultString != null && l9.g.e.matcher(defaultString).matches()) {
            return true
        }
        return false
    }

    private fun experimentalValueOfOrNotYetReceived(valueId: String): ExperimentValue {
        // Unknown, renamed or empty ids all map to NOT_RECEIVED_FROM_REMOTE, so a new variant name
        // sent remotely reads as not received.
        return ExperimentValue.values().firstOrNull { it.id == valueId }
            ?: ExperimentValue.NOT_RECEIVED_FROM_REMOTE
    }

    private fun getExperimentalValue(forKey: ValueKey): ExperimentValue {
        return experimentalValueOfOrNotYetReceived(remoteConfig.d(forKey.id))
    }

    private fun getIndiaPricingGroup(forKey: ValueKey): IndiaPricingGroup {
        return IndiaPricingGroup.fromRemoteValue(remoteConfig.d(forKey.id))
    }

    private fun getString(forKey: ValueKey): String {
        return remoteConfig.d(forKey.id)
    }

    private fun getLong(forKey: ValueKey): Long {
        val id = forKey.id
        val getHandler = remoteConfig.g_2
        val activeConfigs = getHandler.c
        // A missing key, or one org.json can't read as a long, throws JSONException and counts as
        // absent, so the default is tried next.
        val activeValue = l9.g.c(activeConfigs)?.let {
            try {
                it.b.getLong(id)
            } catch (e: JSONException) {
                null
            }
        }
        if (activeValue != null) {
            getHandler.b(id, l9.g.c(activeConfigs))
            return activeValue
        }
        val defaultValue = l9.g.c(getHandler.d)?.let {
            try {
                it.b.getLong(id)
            } catch (e: JSONException) {
                null
            }
        }
        // 0 when neither the active nor the default configs hold a readable value.
        return defaultValue ?: 0L
    }

    override fun fetchLatestConfigOnAppStart(onComplete: (success: Boolean) -> Unit) {
        // associate keeps the last entry if two keys share an id.
        val mapping = ValueKey.values().associate { it.id to it.defaultValue }

        // Convert ByteArrays to String
        val mappingAsStrings = mutableMapOf<String, String>()
        mapping.forEach {
            if (it.value is ByteArray) {
                // Decoded with the platform default charset, not a fixed one.
                mappingAsStrings[it.key] = (it.value as ByteArray).toString(Charset.defaultCharset())
            } else {
                // Everything else is stored as its toString(), e.g. a Long 30 becomes "30".
                mappingAsStrings[it.key] = it.value.toString()
            }
        }
        // Store the defaults; they are left unset if the JSON can't be built
        val defaults = try {
            val builder = d_2.b()
            builder.b = JSONObject(mappingAsStrings)
            d_2(
                builder.b as JSONObject?,
                builder.c as Date?,
                builder.d as JSONArray?,
                builder.e as JSONObject?,
                builder.a,
            )
        } catch (e: JSONException) {
            Tasks.forResult<Void>(null)
            null
        }
        if (defaults != null) {
            // Setting defaults is not chained to the fetch below, so neither waits for the other
            // to finish.
            remoteConfig.e.d(defaults).onSuccessTask(h_2.INSTANCE, s_2(25))
        }
        remoteConfig.a()
            .addOnCompleteListener {
                // onComplete runs once per call; a failed task is reported as false, never as an
                // exception.
                if (it.isSuccessful) {
                    c_2.a.i("$TAG - successful fetch")
                    onComplete(true)
                } else {
                    c_2.a.w("$TAG - Failed to fetch and activate configuration.")
                    onComplete(false)
                }
            }
    }

    /**
     * Values are read again on each call and nothing is cached here, so results can change after a
     * fetch completes.
     */
    override fun getConfig(): RemoteConfig {
        return RemoteConfig(
            askAboutRecruiting = getBool(ValueKey.ASK_ABOUT_RECRUITING),
            recruitingRemoteQuestion = getJson(ValueKey.RECRUITING_QUESTION),
            askFreeformFeedback = getBool(ValueKey.ASK_FREEFORM_FEEDBACK),
            lessonDropoffTracking = getString(ValueKey.LESSON_DROPOFF_TRACKING),
            openingPracticeEnabled = getBool(ValueKey.OPENING_PRACTICE),
            paywallRemoteValues = getJson(ValueKey.PAYWALL_VARIANT_A),
            priceTestExperiment = getExperimentalValue(ValueKey.EXP_ANDROID_PRICE_TEST),
            rcBillingV6 = getExperimentalValue(ValueKey.UPDATED_ANDROID_BILLING_REVENUE_CAT_V6),
            indiaPricingGroup = getIndiaPricingGroup(ValueKey.EXP_INDIA_PRICING),
            usPriceTestExperiment = getExperimentalValue(ValueKey.EXP_US_PRICE_TEST_202610),
            iterableRemoteValues = getJson(ValueKey.ITERABLE_SETTINGS),
            candidateMovesExperiment = getExperimentalValue(ValueKey.EXP_CANDIDATE_MOVES),
            candidateMovesShowProbability = getLong(ValueKey.CANDIDATE_MOVES_SHOW_PROBABILITY),
            homeScreenValues = getJson(ValueKey.HOME_SCREEN_DATA),
            speechExperiment = getExperimentalValue(ValueKey.EXP_SPEAKING_MODE_11_LABS_ANDROID),
            translationExperiment = getExperimentalValue(ValueKey.EXP_TRANSLATION),
            reducedNameDecays = getJson(ValueKey.REDUCED_NAME_DECAY_ENUMERATED),
            nonEnglishDecay = getJson(ValueKey.REDUCED_NAME_DECAY_ENUMERATED_NON_EN),
            revisedFirstLesson = getExperimentalValue(ValueKey.EXP_REVISED_FIRST_LESSON),
            dailyRemindersFromIterable = getExperimentalValue(ValueKey.EXP_DAILY_REMINDERS_FROM_ITERABLE),
            voiceModeAllLanguages = getExperimentalValue(ValueKey.EXP_VOICE_MODE_ALL_LANGUAGES),
            backgroundMusicExperiment = getExperimentalValue(ValueKey.EXP_BACKGROUND_MUSIC),
            musicOnByDefaultExperiment = getExperimentalValue(ValueKey.EXP_MUSIC_ON_BY_DEFAULT),
            defaultMusicTrack = getString(ValueKey.DEFAULT_MUSIC_TRACK),
            challengersExperiment = getExperimentalValue(ValueKey.EXP_CHALLENGERS),
            challengersUseBlunderAlgorithm = getBool(ValueKey.CHALLENGERS_USE_BLUNDER_ALGORITHM),
            shareExperiment = getExperimentalValue(ValueKey.EXP_SHARE_PROMPT),
        )
    }
}
