package com.dorvolio.chesscoach

/**
 * The main views of the app. The four tab screens share their names with BottomHudButton.
 */
enum class Screen {
    SPLASH,
    ERROR_LOADING_LIBS,
    HOME,
    GAME,
    TRAIN,
    LESSONS,
    LESSON,
    STATS_AND_ACHIEVEMENTS,
    LOG_IN,
}
