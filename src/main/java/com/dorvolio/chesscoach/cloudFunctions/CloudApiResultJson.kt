/*
 * Cloud result parsed from a JSON object whose only field read is an optional message.
 */
package com.dorvolio.chesscoach.cloudFunctions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloudApiResultJson(
    @Json(name = "message") val message: String?,
) : CloudApiResult
