/*
 * Pairs a handle to stored script bytes with that script's version, typed by the kind of handle.
 */
package com.dorvolio.chesscoach.updates

data class CoachEngineResource<T : ResourceHandle>(
    val resourceHandle: T,
    val version: Long,
)
