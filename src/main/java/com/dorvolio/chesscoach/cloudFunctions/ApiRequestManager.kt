package com.dorvolio.chesscoach.cloudFunctions

import com.dorvolio.chesscoach.Opponent

import nb.AuthOAuthCallback
import nb.UiEventSink

/**
 * Results come back through callbacks, not return values. Speech uses AuthOAuthCallback, while the
 * other calls use UiEventSink.
 */
interface ApiRequestManager {

    fun deleteUser(token: String, onComplete: UiEventSink)

    fun translate(
        text: String,
        locale: String,
        gameScreen: String,
        onComplete: UiEventSink,
    )

    fun translationAndSpeech(
        text: String,
        locale: String,
        gameScreen: String,
        opponent: Opponent,
        hasPlayerName: String,
        onComplete: UiEventSink,
    )

    fun speech(
        text: String,
        locale: String,
        opponent: Opponent,
        gameScreen: String,
        hasPlayerName: String,
        onComplete: AuthOAuthCallback,
    )
}
