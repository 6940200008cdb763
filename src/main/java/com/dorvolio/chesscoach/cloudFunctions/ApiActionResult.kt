/*
 * Outcome of a cloud action, read through Moshi from the JSON strings success and failed.
 */
package com.dorvolio.chesscoach.cloudFunctions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ApiActionResult {
    @Json(name = "success") SUCCESS,
    @Json(name = "failed") FAILED
}
