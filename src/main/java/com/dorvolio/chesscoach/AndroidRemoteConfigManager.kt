/*
 * Implements RemoteConfigManager over the store in remoteConfig. initialize sets the fetch
 * interval, loads every ValueKey default, then builds a RemoteConfig snapshot from the typed
 * getters. fetchLatestConfig awaits a fetch and rebuilds the snapshot, while getAll only returns
 * the last one built. taskCoroutine turns each task-based call into a suspend call.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import c7.b0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import z6.c
import z6.k_2
import kotlin.coroutines.resumeWithException

class AndroidRemoteConfigManager : RemoteConfigManager {
    private val remoteConfig: c = e5.d_2.c().b(k_2::class.java).b("firebase")
    private val moshi: b0_2 = b0_2(
        b0_2.a_2().apply {
            a(KotlinObjectJsonAdapterFactory)
            a(KotlinSealedClassJsonAdapterFactory)
            a(f7.b_2())
        }
    )

    /**
     * Built once at construction; initialize and fetchLatestConfig replace it once values are
     * loaded.
     */
    private var cachedRemoteConfig: RemoteConfig = remoteConfig()

    /**
     * An id matching no entry exactly maps to NONE, so "variant" in lowercase yields NONE rather
     * than throwing.
     */
    private fun experimentalValueOfOrNone(id: String): ExperimentValue =
        ExperimentValue.values().firstOrNull { it.id == id } ?: ExperimentValue.NONE

    /**
     * Reads every field from the store at call time, so the snapshot reflects whichever values are
     * in place when it is called.
     */
    private fun remoteConfig(): RemoteConfig {
        return RemoteConfig(
            wiggleInterfaceElements = getBool(ValueKey.WIGGLE_INTERFACE_ELEMENTS),
            askAboutRecruiting = getBool(ValueKey.ASK_ABOUT_RECRUITING),
            recruitingQuestion = getJson(ValueKey.RECRUITING_QUESTION),
            paywallDesign = getExperimentalValue(ValueKey.EXP_PAYWALL_DESIGN),
            paywallVariantA = getJson(ValueKey.PAYWALL_VARIANT_A),
            copyForLessonPaywall = getString(ValueKey.EXP_SHOW_PAYWALL_AFTER_FIRST_LESSON),
            explanationExplorerValue = getExperimentalValue(ValueKey.EXP_EXPLANATION_EXPLORER),
        )
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> taskCoroutine(block: () -> s3.i_2<T>): T {
        // The exception check runs first, so a task with an exception never reaches the j() check;
        // when j() is true the coroutine is cancelled rather than resumed.
        return suspendCancellableCoroutine { continuation ->
            block().b { task ->
                val exception = task.h()
                when {
                    exception != null -> continuation.resumeWithException(exception)
                    task.j() -> continuation.cancel()
                    else -> continuation.resumeWith(runCatching { task.i() as T })
                }
            }
        }
    }

    /**
     * The fetch result is discarded; if the task fails, the exception propagates and
     * cachedRemoteConfig keeps its old value.
     */
    override suspend fun fetchLatestConfig(): RemoteConfig {
        taskCoroutine { remoteConfig.a() }
        cachedRemoteConfig = remoteConfig()
        return cachedRemoteConfig
    }

    /**
     * Looks in the activated container first, then in the defaults container. A value matching
     * pattern e gives true, and one matching f gives false. A value matching neither falls
     * through, and with no match anywhere the id is passed to a7.e_2.e with "Boolean" and false is
     * returned.
     */
    override fun getBool(forKey: ValueKey): Boolean {
        val id = forKey.id
        val handler = remoteConfig.g
        // Activated values take precedence over the defaults
        val activated = a7.e_2.d(handler.c_3, id)
        if (activated != null) {
            if (a7.e_2.e.matcher(activated).matches()) {
                handler.a(id, a7.e_2.b(handler.c_3))
                return true
            }
            if (a7.e_2.f.matcher(activated).matches()) {
                handler.a(id, a7.e_2.b(handler.c_3))
                return false
            }
        }
        val defaults = a7.e_2.d(handler.d, id)
        if (defaults != null) {
            if (a7.e_2.e.matcher(defaults).matches()) {
                return true
            }
            if (a7.e_2.f.matcher(defaults).matches()) {
                return false
            }
        }
        a7.e_2.e(id, "Boolean")
        return false
    }

    /**
     * Same order as getBool; a JSONException from getLong, for a missing or non-numeric key,
     * counts as absent, and the final fallback is 0L.
     */
    override fun getLong(forKey: ValueKey): Long {
        val id = forKey.id
        val handler = remoteConfig.g
        // Activated values take precedence over the defaults
        val activated = a7.e_2.b(handler.c_3)?.let {
            try {
                it.b.getLong(id)
            } catch (e: JSONException) {
                null
            }
        }
        if (activated != null) {
            handler.a(id, a7.e_2.b(handler.c_3))
            return activated
        }
        val defaults = a7.e_2.b(handler.d)?.let {
            try {
                it.b.getLong(id)
            } catch (e: JSONException) {
                null
            }
        }
        if (defaults != null) {
            return defaults
        }
        a7.e_2.e(id, "Long")
        return 0L
    }

    /**
     * Failures are logged and swallowed, so the caller still gets the snapshot built at
     * construction; defaults must load before the rebuild so unset keys resolve to them.
     */
    override suspend fun initialize(): RemoteConfig {
        runCatching {
            configure()
            loadDefaultValues()
            cachedRemoteConfig = remoteConfig()
        }.onFailure { error ->
            j9.a_2.a.w(error, "Remote config - Failed to configure and initialize.")
        }
        return getAll()
    }

    private suspend fun configure(): Void? = taskCoroutine {
        val settings = z6.h_2(z6.h_2.a_2().apply {
            a(43200L) // 12 hours
        })
        s3.l_2.c(remoteConfig.b, z6.a_2(remoteConfig, settings, 0))
    }

    // Parses the JSON value of the key, falling back to the key's default value
    private inline fun <reified T : Parcelable> getJson(forKey: ValueKey): T {
        // A null parse result or any exception falls back to the key's default value cast to T.
        val adapter = moshi.a(T::class.java)
        return try {
            adapter.fromJson(remoteConfig.c(forKey.id)) ?: forKey.defaultValue as T
        } catch (e: Exception) {
            forKey.defaultValue as T
        }
    }

    private suspend fun loadDefaultValues(): Void? = taskCoroutine {
        // If two keys share an id, associate keeps the later one; byte arrays are decoded with the
        // platform charset and other values use toString.
        val defaults = ValueKey.values().associate { it.id to it.defaultValue }
        val stringDefaults = HashMap<String, String>()
        for ((key, value) in defaults) {
            stringDefaults[key] = if (value is ByteArray) String(value) else value!!.toString()
        }
        // A JSONException here returns an already-completed null task, so initialize does not fail
        // on it.
        val container = try {
            a7.d_2(JSONObject(stringDefaults as Map<*, *>), a7.d_2.f, JSONArray(), JSONObject())
        } catch (e: JSONException) {
            return@taskCoroutine s3.l_2.e<Void>(null)
        }
        remoteConfig.e.c(container).n(g2.b_2.M)
    }

    /**
     * Does not read the store; only initialize and fetchLatestConfig refresh this value.
     */
    override fun getAll(): RemoteConfig = cachedRemoteConfig

    override fun getExperimentalValue(forKey: ValueKey): ExperimentValue {
        return experimentalValueOfOrNone(remoteConfig.c(forKey.id))
    }

    override fun getString(forKey: ValueKey): String {
        return remoteConfig.c(forKey.id)
    }
}
