/*
 * Holds five required fields read from and written to a JSON object under the same key names,
 * using Moshi.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UciInfo(
    @Json(name = "pv") val pv: String,
    @Json(name = "score") val score: Int,
    @Json(name = "mateIn") val mateIn: Int,
    @Json(name = "depth") val depth: Int,
    @Json(name = "multipv") val multipv: Int,
)
