/*
 * Holds a preference in memory, read once at construction. Every update also saves to storage, and
 * notNull saves a default when the cache is empty.
 */
package com.dorvolio.chesscoach

class CachedPreference<T>(
    getFromPrefs: () -> T?,
    val saveToPrefs: (T) -> Unit,
    val defaultValue: () -> T,
) {
    private var cachedValue: T? = getFromPrefs()

    val mayBeNull: T? get() = cachedValue
    val notNull: T get() = cachedValue ?: generate()

    fun generate(): T = defaultValue().also { update(it) }

    fun update(value: T) {
        cachedValue = value
        saveToPrefs(value)
    }
}
