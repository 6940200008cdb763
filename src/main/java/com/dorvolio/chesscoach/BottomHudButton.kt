package com.dorvolio.chesscoach

import ba.i_2

/**
 * Declaration order is the tab order: BottomNavigationController treats each ordinal as a tab
 * position.
 */
enum class BottomHudButton {
    @i_2(name = "HOME") HOME,
    @i_2(name = "GAME") GAME,
    @i_2(name = "TRAIN") TRAIN,
    @i_2(name = "LESSONS") LESSONS;

    companion object {

        fun screen(bottomHudButton: BottomHudButton) = when (bottomHudButton) {
            HOME -> Screen.HOME
            GAME -> Screen.GAME
            TRAIN -> Screen.TRAIN
            LESSONS -> Screen.LESSONS
        }
    }
}
