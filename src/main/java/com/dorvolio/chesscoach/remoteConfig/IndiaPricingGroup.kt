package com.dorvolio.chesscoach.remoteConfig

import com.squareup.moshi.Json

/**
 * Groups of the India pricing experiment. Ids must equal the remote strings exactly; any other
 * string, the empty one included, means the value was not received.
 */
enum class IndiaPricingGroup(val id: String) {
    @Json(name = "Baseline")
    BASELINE("Baseline"),

    @Json(name = "HalfPrice")
    HALF_PRICE("HalfPrice"),

    @Json(name = "PayUpFront")
    PAY_UPFRONT("PayUpFront"),

    @Json(name = "NotReceivedFromRemote")
    NOT_RECEIVED_FROM_REMOTE("NotReceivedFromRemote");

    companion object {
        fun fromRemoteValue(value: String): IndiaPricingGroup =
            values().firstOrNull { it.id == value } ?: NOT_RECEIVED_FROM_REMOTE
    }
}
