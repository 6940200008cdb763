/*
 * Gives key-value access to string and boolean settings, usable with index syntax such as
 * store[key, default].
 */
package com.dorvolio.chesscoach.database

interface PreferencesStore {
    operator fun get(key: String, defaultValue: String?): String?
    operator fun set(key: String, value: String?)

    operator fun get(key: String, defaultValue: Boolean): Boolean
    operator fun set(key: String, value: Boolean)
}
