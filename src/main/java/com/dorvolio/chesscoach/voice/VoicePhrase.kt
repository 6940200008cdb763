package com.dorvolio.chesscoach.voice

import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.TranslationLocale

/**
 * Represents a phrase as it's spoken by the coach.
 * It is ready to be pronounced once its backend request has completed
 * and [wantToSay] has been called with its id.
 */
interface VoicePhrase {
    fun stop(withFadeOut: Boolean)
    fun willRemoveFromQueue()
    val id: Int
    /**
     * Returns whether id is this phrase's own id.
     */
    fun wantToSay(id: Int): Boolean
    /**
     * Starts playback, then suspends until the phrase has finished or could not be played.
     */
    suspend fun maybePlayAndWaitUntilPlayed()
    fun didCompleteBackendRequest(byteArray: ByteArray)

    val currentCoach: Coach
    val gameScreen: GameScreenMode
    val currentOriginalPlainText: String
    val currentHasPlayerName: Boolean
    val currentTargetLocale: TranslationLocale
    val isReadyToBePronounced: Boolean
}
