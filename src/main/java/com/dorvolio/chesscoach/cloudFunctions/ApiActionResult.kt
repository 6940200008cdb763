package com.dorvolio.chesscoach.cloudFunctions

import ba.Json
import ba.JsonClass

/**
 * Maps the JSON strings "success" and "failed" to these constants.
 */
@JsonClass(generateAdapter = false)
enum class ApiActionResult {
    @Json("success") SUCCESS,
    @Json("failed") FAILED
}
