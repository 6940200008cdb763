/*
 * Declares the speech engine's contract. handleReceivedSayAction takes one phrase's texts,
 * locales, speaking mode and the active screen, HUD and remote config state, and registerListener
 * attaches an event listener. wantToSay takes a phrase id. The other calls take no phrase:
 * restarting requests, checking for an empty queue, switching to English, interrupting with
 * optional fade-out, and shutting down.
 */
package com.dorvolio.chesscoach.speech

import android.content.Context
import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.Opponent
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.UserInterfaceEventType

interface SpeechEngine {
    fun registerListener(listener: SpeechEngineEventListener)

    fun handleReceivedSayAction(id: Int, originalPlainText: String, originalLinkifiedText : String, hasPlayerName: Boolean, opponent: Opponent, locale: TranslationLocale, triggeredByUIEvent: UserInterfaceEventType?, targetLocale: TranslationLocale, haveSpeakingMode: Boolean, context: Context, activeGameScreenMode: GameScreenMode?, activeHudButton: BottomHudButton, remoteConfigState: RemoteConfigState)
    fun wantToSay(id: Int)
    fun restartRequests()
    fun maybeFireQueueIsEmpty()
    fun switchToEnglish()
    fun interrupt(wantFadeOut: Boolean)
    fun shutdown()
}
