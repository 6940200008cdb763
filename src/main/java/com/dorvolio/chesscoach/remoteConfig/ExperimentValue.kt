/*
 * Experiment arms keyed by id strings, which the @Json names also use when Moshi reads and writes
 * them.
 */
package com.dorvolio.chesscoach.remoteConfig

import com.squareup.moshi.Json

enum class ExperimentValue(val id: String) {
    @Json(name = "Baseline")
    BASELINE("Baseline"),

    @Json(name = "Variant")
    VARIANT("Variant"),

    @Json(name = "NotReceivedFromRemote")
    NOT_RECEIVED_FROM_REMOTE("NotReceivedFromRemote"),
}
