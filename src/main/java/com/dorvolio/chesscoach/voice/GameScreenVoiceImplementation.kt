/*
 * Decides for each say request whether this screen should speak and, if so, passes the text to a
 * VoiceGetFromBackendQueue that it creates for its own GameScreenMode. handleReceivedSayAction
 * either queues the request with a callback or, when a check fails, sends
 * FinishedProcessingPhraseSpeech for the id at once. On the queued path that event waits until the
 * queue invokes onComplete. handleSayAction then marks an id as wanted to be spoken, and
 * handleClearSpeechAndFadeOutVoice forwards the fade flag to interrupt and clear the queue.
 */
package com.dorvolio.chesscoach.voice

import android.content.Context

import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.SoundPlayer
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.isInternetConnectionAvailable
import com.dorvolio.chesscoach.VoiceEvent
import com.dorvolio.chesscoach.chessExplanationEngine.CoroutineContextFactory
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class GameScreenVoiceImplementation(
    private val gameScreenMode: GameScreenMode,
    private val soundPlayer: SoundPlayer,
    scope: CoroutineScope,
    private val eventsSink: (VoiceEvent) -> Unit,
    apiRequestManager: ApiRequestManager,
    coroutineContextFactory: CoroutineContextFactory,
    context: Context,
    analytics: Analytics,
    voiceMediaPlayerCoroutineContext: CoroutineDispatcher
) : GameScreenVoice {

    private val voiceGetFromBackendQueue: VoiceGetFromBackendQueue = VoiceGetFromBackendQueueImplementation(
        gameScreenMode,
        scope,
        apiRequestManager,
        coroutineContextFactory,
        context,
        voiceMediaPlayerCoroutineContext,
    )

    override fun handleClearSpeechAndFadeOutVoice(fadeOut: Boolean) {
        voiceGetFromBackendQueue.forceInterruptAndClearQueue(fadeOut)
    }

    override fun handleReceivedSayAction(
        mode: GameScreenMode?,
        activeHudButton: BottomHudButton,
        id: Int,
        originalPlainText: String,
        targetLocale: TranslationLocale,
        coach: Coach,
        forceRequest: Boolean,
        haveSpeakingMode: Boolean,
        context: Context,
    ) {
        if (canHandleSayAction(
                targetLocale,
                haveSpeakingMode,
                context,
                mode,
                activeHudButton,
            )
        ) {
            voiceGetFromBackendQueue.requestSpeechFromBackend(
                id,
                originalPlainText,
                targetLocale,
                coach,
                forceRequest
            ) {
                // The event carries this instance's screen mode, not the mode argument, which may
                // be null.
                eventsSink(VoiceEvent.FinishedProcessingPhraseSpeech(
                    gameScreen = gameScreenMode,
                    id = id
                ))
            }
        } else {
            // A refused request still reports completion, so listeners see the same event on both
            // paths.
            eventsSink(VoiceEvent.FinishedProcessingPhraseSpeech(
                gameScreen = gameScreenMode,
                id = id
            ))
        }
    }

    /**
     * Any failed check refuses the request. Only English text is spoken, speaking mode must be on,
     * and the caller's active mode must equal this screen's mode, so a null mode never matches.
     * Example: a PLAY screen whose active HUD button is not GAME returns false even with volume up
     * and a connection available.
     */
    private fun canHandleSayAction(
        targetLocale: TranslationLocale,
        haveSpeakingMode: Boolean,
        context: Context,
        activeGameScreenMode: GameScreenMode?,
        activeHudButton: BottomHudButton,
    ): Boolean {
        if (targetLocale != TranslationLocale.EN) return false
        if (!haveSpeakingMode) return false
        if (activeGameScreenMode != gameScreenMode) return false
        if (gameScreenMode == GameScreenMode.PLAY && activeHudButton != BottomHudButton.GAME) return false
        // Only a volume of exactly zero refuses here; any positive level passes.
        if (soundPlayer.deviceVolume() == 0.0f) return false
        if (!isInternetConnectionAvailable(context)) return false
        return true
    }

    override suspend fun handleSayAction(id: Int) {
        voiceGetFromBackendQueue.wantToSay(id)
    }
}
