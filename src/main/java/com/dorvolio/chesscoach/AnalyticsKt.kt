/*
 * Maps each bottom HUD button to its fixed analytics id, and wraps one key and value into a
 * single-entry map, so "a".toSimpleMap(1) gives {a=1}.
 */
@file:JvmName("AnalyticsKt")

package com.dorvolio.chesscoach

internal fun BottomHudButton.analyticsId(): String = when (this) {
    BottomHudButton.HOME -> "Home"
    BottomHudButton.GAME -> "Game"
    BottomHudButton.TRAIN -> "Train"
    BottomHudButton.LESSONS -> "Lessons"
}

internal fun String.toSimpleMap(paramValue: Any): Map<String, Any> = mapOf(
    this to paramValue
)
