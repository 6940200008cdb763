/*
 * Contract for one game screen's speech. A say request first arrives with its text, locale, coach
 * and screen state; handleSayAction then marks its id as wanted to be spoken, and
 * handleClearSpeechAndFadeOutVoice drops pending speech.
 */
package com.dorvolio.chesscoach.voice

import android.content.Context

import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.TranslationLocale

interface GameScreenVoice {

    //
    // Stop voice phrases
    //

    fun handleClearSpeechAndFadeOutVoice(
        fadeOut: Boolean
    )

    //
    // Handle voice request
    //

    fun handleReceivedSayAction(
        mode: GameScreenMode?,
        activeHudButton: BottomHudButton,
        id: Int,
        originalPlainText: String,
        targetLocale: TranslationLocale,
        coach: Coach,
        forceRequest: Boolean,
        haveSpeakingMode: Boolean,
        context: Context,
    )

    suspend fun handleSayAction(
        id: Int
    )
}
