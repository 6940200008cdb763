package com.dorvolio.chesscoach

import com.squareup.moshi.Json

/**
 * @param idForBackend used internally to talk to the backend.
 */
enum class GameScreenMode(val idForBackend: String) {
    /**
     * The semicolon ends the entry list, so members can follow it.
     */
    @Json(name = "PLAY")
    PLAY("play"),

    @Json(name = "LESSON")
    LESSON("lesson"),

    @Json(name = "TRAIN")
    TRAIN("train"),
    ;
}
