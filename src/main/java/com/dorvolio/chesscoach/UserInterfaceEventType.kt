/*
 * Names the user interface events the app can report, each tied to the snake_case string Moshi
 * reads and writes for it in JSON.
 */
package com.dorvolio.chesscoach

import com.squareup.moshi.Json

enum class UserInterfaceEventType {
    @Json(name = "handle_start_new_game")
    HANDLE_START_NEW_GAME,

    @Json(name = "new_game_as_white")
    NEW_GAME_AS_WHITE,

    @Json(name = "first_game_started")
    FIRST_GAME_STARTED,

    @Json(name = "game_started")
    GAME_STARTED,

    @Json(name = "tap_game_hint_button")
    TAP_GAME_HINT_BUTTON,

    @Json(name = "tap_game_undo_button")
    TAP_GAME_UNDO_BUTTON,

    @Json(name = "tap_game_menu_button")
    TAP_GAME_MENU_BUTTON,

    @Json(name = "tap_game_next_button")
    TAP_GAME_NEXT_BUTTON,

    @Json(name = "tap_game_exit_button")
    TAP_GAME_EXIT_BUTTON,

    @Json(name = "event_show_subscription")
    EVENT_SHOW_SUBSCRIPTION,

    @Json(name = "training_dismissed_first_popup")
    TRAINING_DISMISSED_FIRST_POPUP,

    @Json(name = "tap_home_menu_button")
    TAP_HOME_MENU_BUTTON
}
