/*
 * Backs PreferencesStore with one private SharedPreferences file. Reads return the default when a
 * key is absent, and writes go through edit, which applies them without waiting for the disk.
 */
package com.dorvolio.chesscoach.database

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

// all the preferences are stored locally
class PreferencesStoreImpl(context: Context) : PreferencesStore {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_COLLECTION, Context.MODE_PRIVATE)

    override operator fun get(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    /**
     * Storing null for a string removes the key, so later reads give the default.
     */
    override operator fun set(key: String, value: String?) {
        preferences.edit { putString(key, value) }
    }

    override operator fun get(key: String, defaultValue: Boolean) =
        preferences.getBoolean(key, defaultValue)

    override operator fun set(key: String, value: Boolean) {
        preferences.edit { putBoolean(key, value) }
    }

    companion object {
        private const val PREFERENCES_COLLECTION = "preferences_storage"
    }
}
