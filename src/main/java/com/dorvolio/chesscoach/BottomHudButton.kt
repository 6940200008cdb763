/*
 * Lists the four bottom navigation buttons, each serialized by Moshi under its own name, and maps
 * each one to the Screen it opens.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

/**
 * Declaration order is the tab order, since the navigation controller uses each ordinal as a tab
 * position.
 */
enum class BottomHudButton {
    @Json(name = "HOME") HOME,
    @Json(name = "GAME") GAME,
    @Json(name = "TRAIN") TRAIN,
    @Json(name = "LESSONS") LESSONS;

    companion object {

        fun screen(bottomHudButton: BottomHudButton) = when (bottomHudButton) {
            HOME -> Screen.HOME
            GAME -> Screen.GAME
            TRAIN -> Screen.TRAIN
            LESSONS -> Screen.LESSONS
        }
    }
}
