package com.dorvolio.chesscoach

import ba.BackendId

/**
 * @param idForBackend used internally to talk to the backend.
 */
enum class GameScreenMode(val idForBackend: String) {
    /**
     * The semicolon ends the entry list, so members can follow it.
     */
    @BackendId(name = "PLAY")
    PLAY("play"),

    @BackendId(name = "LESSON")
    LESSON("lesson"),

    @BackendId(name = "TRAIN")
    TRAIN("train"),
    ;
}
