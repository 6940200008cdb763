/*
 * Keeps the version-to-path map in shared preferences, with each version stored as a decimal
 * string key. It mirrors that map in memory, filled on first access.
 */
package com.dorvolio.chesscoach.updates

import android.content.Context
import androidx.core.content.edit
import timber.log.Timber

private const val PREF_NAME = "scripts-repo"

class AndroidScriptsPathsDatabase(
    context: Context,
) : ScriptsPathsDatabase {

    private val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    // Loaded lazily from preferences; on any malformed entry the stored paths are wiped.
    override val all: MutableMap<Long, String> by lazy {
        mutableMapOf<Long, String>().apply {
            runCatching {
                // A non-numeric key or a non-string value throws here, which wipes both stores
                // below.
                prefs.all.mapKeys { it.key.toLong() }
                    .mapValues { (_, value) -> value as String }
                    .let { putAll(it) }
            }.onFailure {
                Timber.e(it, "Failed to load scripts paths from shared preferences")
                prefs.edit { clear() }
                clear()
            }
        }
    }

    override fun add(version: Long, path: String) {
        // Here preferences are written before the map, while remove does the reverse. The edit
        // helper applies changes asynchronously by default.
        prefs.edit { putString(version.toString(), path) }
        all[version] = path
    }

    override fun remove(version: Long) {
        all -= version
        prefs.edit { remove(version.toString()) }
    }
}
