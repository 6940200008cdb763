/*
 * Opens a private SharedPreferences file for each store name and wraps it in a KeyValueStore whose
 * reads and writes go straight to that file.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Implements [KeyValueStoreFactory] using [SharedPreferences].
 *
 * Each [KeyValueStore] uses its own [SharedPreferences] named after the store, so stores have no access to one another.
 */
public class AndroidKeyValueStoreFactory(private val context: Context) : KeyValueStoreFactory {

    /**
     * Two calls with the same name get wrappers over the same preferences, so they share their
     * data.
     */
    override fun create(store: String): KeyValueStore {
        val sharedPreferences = context.getSharedPreferences(store, Context.MODE_PRIVATE)
        return SharedPrefsKeyValueStore(sharedPreferences)
    }

    public class SharedPrefsKeyValueStore(private val prefs: SharedPreferences) : KeyValueStore {
        override val all: MutableMap<String, *>
            get() = prefs.all

        override fun contains(key: String): Boolean = prefs.contains(key)

        override fun getBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

        override fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

        override fun removeAll(keys: List<String>) {
            // androidx edit applies asynchronously by default, so the change is visible in memory
            // at once but reaches disk later.
            prefs.edit {
                // Every removal goes into one edit, so all of them are applied together.
                keys.forEach {
                    remove(it)
                }
            }
        }

        override fun set(key: String, value: String?) {
            // A null value removes the key, because putString treats null that way.
            prefs.edit { putString(key, value) }
        }

        override fun set(key: String, value: Long) {
            prefs.edit { putLong(key, value) }
        }

        override fun set(key: String, value: Boolean) {
            prefs.edit { putBoolean(key, value) }
        }
    }
}
