/*
 * Turns coach text into speech by requesting audio from the backend and passing each ready phrase
 * to an audio queue. A new phrase joins a pending list, and its request callback stores the
 * returned data, or null on failure. After that callback or a wantToSay call, every pending phrase
 * that reports itself ready moves to the current audio queue. Clearing empties the list and
 * replaces the interrupted audio queue with a fresh one.
 */
package com.dorvolio.chesscoach.voice

import android.content.Context
import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.chessExplanationEngine.CoroutineContextFactory
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher

class VoiceGetFromBackendQueueImplementation(
    private val gameScreenMode: GameScreenMode,
    private val scope: CoroutineScope,
    private val apiRequestManager: ApiRequestManager,
    private val coroutineContextFactory: CoroutineContextFactory,
    private val context: Context,
    private val voiceMediaPlayerCoroutineContext: ExecutorCoroutineDispatcher,
) : VoiceGetFromBackendQueue {

    /**
     * Phrases not yet handed to the audio queue.
     */
    private var voicePhrases = SafeArray<VoicePhrase>()

    /**
     * Replaced on every clear, so phrases queued after a clear go to the new queue instead of the
     * interrupted one.
     */
    private var audioQueue = createNewAudioQueue()

    private fun createNewAudioQueue(): AudioQueueImplementation {
        return AudioQueueImplementation(gameScreenMode, scope, coroutineContextFactory)
    }

    private suspend fun finishAndPronounceCompletePhrases() {
        var voicePhrase = voicePhrases.getAndRemoveFirst { it.isReadyToBePronounced }
        // Loops until no pending phrase reports being ready.
        while (voicePhrase != null) {
            val phrase = voicePhrase
            audioQueue.add(phrase)
            voicePhrase = voicePhrases.getAndRemoveFirst { it.isReadyToBePronounced }
        }
    }

    override fun forceInterruptAndClearQueue(force: Boolean) {
        // Removed phrases are gone from the list, so a later backend callback for one of them
        // queues nothing.
        voicePhrases.clear { it.willRemoveFromQueue() }
        audioQueue.forceInterruptAndClearQueue(force)
        audioQueue = createNewAudioQueue()
    }

    override fun requestSpeechFromBackend(
        id: Int,
        originalPlainText: String,
        targetLocale: TranslationLocale,
        coach: Coach,
        hasPlayerName: Boolean,
        onCompleteSayingPhraseOrCouldNotSay: () -> Unit,
    ) {
        val voicePhrase = VoicePhraseImplementation(
            id = id,
            coach = coach,
            gameScreen = gameScreenMode,
            originalPlainText = originalPlainText,
            targetLocale = targetLocale,
            hasPlayerName = hasPlayerName,
            onCompleteSayingPhraseOrCouldNotSay = onCompleteSayingPhraseOrCouldNotSay,
            context = context,
            voiceMediaPlayerCoroutineContext = voiceMediaPlayerCoroutineContext,
        )

        apiRequestManager.speech(
            original_text = voicePhrase.currentOriginalPlainText,
            target_language_code = voicePhrase.currentTargetLocale.value,
            coach_name = voicePhrase.currentCoach.idForBackend,
            screen = voicePhrase.gameScreen.idForBackend,
            username = if (voicePhrase.currentHasPlayerName) "true" else "false",
        ) {
            if (it.isSuccess) voicePhrase.didCompleteBackendRequest(it.getOrThrow().data)
            // A failed request still completes the phrase with null data, so it stops waiting on
            // the backend.
            if (it.isFailure) voicePhrase.didCompleteBackendRequest(null)

            finishAndPronounceCompletePhrases()
        }
        voicePhrases.append(voicePhrase)
    }

    override suspend fun wantToSay(id: Int) {
        voicePhrases.iterate {
            it.wantToSay(id)
        }
        // Telling phrases the id may make some ready, so the queue is drained straight after.
        finishAndPronounceCompletePhrases()
    }
}
