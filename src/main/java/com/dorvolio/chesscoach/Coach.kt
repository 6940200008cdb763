/*
 * Lists the coaches, each with an id for JSON and lookups and a separate idForBackend.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class Coach(
    val id: String,
    val idForBackend: String
) {
    @Json(name = "DrWright")
    WHITE_MALE("DrWright", "charles"),
    @Json(name = "AFF")
    BLACK_FEMALE("AFF", "regina"),
    @Json(name = "AFM")
    BLACK_MALE("AFM", "isaiah"),
    @Json(name = "AT")
    ASIAN("AT", "vivian");

    companion object {
        /**
         * Falls back to WHITE_MALE when the value is null or unknown. Matching uses id only, so
         * getById("AT") gives ASIAN but getById("vivian") gives WHITE_MALE.
         */
        fun getById(value: String?): Coach {
            return getByIdOrNull(value = value) ?: WHITE_MALE
        }

        fun getByIdOrNull(value: String?): Coach? {
            return values().firstOrNull { it.id == value }
        }
    }
}
