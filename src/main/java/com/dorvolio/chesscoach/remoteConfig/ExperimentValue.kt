package com.dorvolio.chesscoach.remoteConfig

import ba.i_2

/**
 * Ids must equal the remote strings exactly; matching is case-sensitive.
 */
enum class ExperimentValue(val id: String) {
    @i_2(name = "Baseline")
    BASELINE("Baseline"),

    @i_2(name = "Variant")
    VARIANT("Variant"),

    @i_2(name = "NotReceivedFromRemote")
    NOT_RECEIVED_FROM_REMOTE("NotReceivedFromRemote"),
}
