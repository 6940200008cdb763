/*
 * Names the collections that documents are stored under, each with a string id. Each Json name
 * equals its id, so Moshi uses the same strings.
 */
package com.dorvolio.chesscoach.database

import com.squareup.moshi.Json

enum class DatabaseCollection(val id: String, val isLocalOnly: Boolean = false) {
    @Json(name = "achievements") ACHIEVEMENTS("achievements"),
    /**
     * Only LOCAL and GAMES set isLocalOnly; every other entry takes the false default.
     */
    @Json(name = "local") LOCAL("local", isLocalOnly = true),
    @Json(name = "games") GAMES("games", isLocalOnly = true),
    @Json(name = "lessons") LESSONS("lessons"),
    @Json(name = "rating") RATING("rating"),
    @Json(name = "settings") SETTINGS("settings"),
    @Json(name = "stats") STATS("stats"),
    @Json(name = "training_positions") TRAINING_POSITIONS("training_positions"),
    @Json(name = "winrate") WINRATE("winrate"),
    @Json(name = "challengers") CHALLENGERS("challengers"),
}
