/*
 * Stores a fixed data version in shared preferences and does nothing on later runs once that value
 * is present.
 */
package com.dorvolio.chesscoach.migrations

import android.content.SharedPreferences
import androidx.core.content.edit
import timber.log.Timber

class MigrationsManager(private val prefs: SharedPreferences) {

    companion object {
        const val LAST_VERSION = "last_version"
    }

    private fun getLastVersion() = prefs.getInt(LAST_VERSION, 0)
    private fun saveLastVersion() = prefs.edit { putInt(LAST_VERSION, 1530) }

    fun runMigrations() {
        val lastVersion = getLastVersion()

        // A fresh install reads the default 0, so it gets past this check and stores 1530; later
        // runs return here.
        if (lastVersion == 1530) {
            return // No migrations to run
        }

        // A failed write is only logged, with both versions, and is never rethrown.
        try {
            saveLastVersion()
        } catch (e: Throwable) {
            Timber.e(e, "Failed to run data migration: $lastVersion -> 1530")
        }
    }
}
