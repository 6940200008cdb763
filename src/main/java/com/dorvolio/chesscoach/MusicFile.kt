/*
 * Pairs each music track's JSON name and string id with its raw audio resource.
 */
package com.dorvolio.chesscoach

import androidx.annotation.RawRes
import com.squareup.moshi.Json

enum class MusicFile(val id: String, @RawRes val resourceId: Int) {
    @Json(name = "Bughouse") BUGHOUSE("Bughouse", R.raw.bughouse),
    @Json(name = "Porchside") PORCHSIDE("Porchside", R.raw.porchside)
}
