/*
 * Three screen modes, each serialized by Moshi under its upper-case name.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class ActiveGameScreen {
    @Json(name = "PLAY") PLAY,
    @Json(name = "LESSON") LESSON,
    @Json(name = "TRAIN") TRAIN
}
