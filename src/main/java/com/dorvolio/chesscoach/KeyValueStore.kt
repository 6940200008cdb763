/*
 * Declares a string-keyed store for nullable strings, booleans and longs, with reads that fall
 * back to a given default and bulk removal.
 */
package com.dorvolio.chesscoach

public interface KeyValueStore {

    public operator fun set(key: String, value: String?)

    public operator fun set(key: String, value: Boolean)

    public operator fun set(key: String, value: Long)

    public fun getString(key: String, defaultValue: String?): String?

    public fun getBool(key: String, defaultValue: Boolean): Boolean

    public val all: Map<String, *>

    public fun contains(key: String): Boolean

    public fun removeAll(keys: List<String>)
}
