/*
 * Persists blocked script versions in a key-value store keyed by the version string. Only the
 * presence of a key is checked, and the stored value is never read.
 */
package com.dorvolio.chesscoach.updates

import com.dorvolio.chesscoach.KeyValueStoreFactory

class ScriptsVersionsBlockList(keyValueStoreFactory: KeyValueStoreFactory) {
    private val db = keyValueStoreFactory.create("update_blacklist")

    fun markAsBlocked(version: Long) {
        db.set(version.toString(), "blocked")
    }

    fun isVersionBlocked(version: Long) = db.contains(version.toString())
}
