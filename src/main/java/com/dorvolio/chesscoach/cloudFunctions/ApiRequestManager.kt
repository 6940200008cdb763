package com.dorvolio.chesscoach.cloudFunctions

import com.dorvolio.chesscoach.Opponent

/**
 * Results come back through callbacks, not return values. Speech takes a suspending callback, while
 * the other calls take plain ones.
 */
interface ApiRequestManager {

    fun deleteUser(token: String, onComplete: (Result<CloudApiResultJson>) -> Unit)

    fun translate(
        text: String,
        locale: String,
        gameScreen: String,
        onComplete: (Result<CloudApiResultJson>) -> Unit,
    )

    fun translationAndSpeech(
        text: String,
        locale: String,
        gameScreen: String,
        opponent: Opponent,
        hasPlayerName: String,
        onComplete: (Result<CloudApiResultBinaryData>) -> Unit,
    )

    fun speech(
        text: String,
        locale: String,
        opponent: Opponent,
        gameScreen: String,
        hasPlayerName: String,
        onComplete: suspend (Result<CloudApiResultBinaryData>) -> Unit,
    )
}
