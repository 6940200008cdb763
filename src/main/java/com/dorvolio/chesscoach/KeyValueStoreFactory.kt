/*
 * Opens a KeyValueStore selected by the given store name.
 */
package com.dorvolio.chesscoach

public interface KeyValueStoreFactory {
    public fun create(
        store: String,
    ): KeyValueStore
}
