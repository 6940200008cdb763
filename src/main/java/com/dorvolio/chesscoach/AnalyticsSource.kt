/*
 * Lists analytics source values, which Moshi serializes under the JSON name given.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class AnalyticsSource {

    @Json(name = "ACHIEVEMENT_BANNER")
    ACHIEVEMENT_BANNER
}
