package com.dorvolio.chesscoach.cloudFunctions

import ba.Json
import ba.JsonClass

/**
 * message stays null when the field is missing from the response.
 */
@JsonClass(generateAdapter = true)
data class CloudApiResultJson(
    @Json("message") val message: String?,
) : CloudApiResult
