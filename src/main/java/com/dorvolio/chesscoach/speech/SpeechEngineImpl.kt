/*
 * Queues phrases for translation and text-to-speech, plays them one at a time, and reports
 * progress to registered listeners. Every public call only posts a SpeechEngineCommand to an
 * unlimited channel. A single loop, launched at construction, reads the channel and is the only
 * code that touches the queues and the current phrase. A phrase enters backendRequestsQueue with
 * its backend request already started, and the request's callback posts CompleteBackendRequest.
 * After every command, completed phrases move to audioQueue and, if nothing is playing, the next
 * one starts. The media player's finish callback posts FinishPronouncingPhrase, which frees the
 * slot.
 */
package com.dorvolio.chesscoach.speech

import android.content.Context
import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.Opponent
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.UserInterfaceEventType
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * The loop runs on speechEngineLoopCoroutineContext, command posting on
 * speechMessageCoroutineContext, and each phrase's player gets speechMediaPlayerCoroutineContext.
 */
class SpeechEngineImpl(
    private val gameScreenMode: GameScreenMode,
    private val speechMediaPlayerCoroutineContext: ExecutorCoroutineDispatcher,
    private val scope: CoroutineScope,
    apiRequestManager: ApiRequestManager?,
    private val context: Context?,
    private val soundVolume: SoundVolume,
    speechEngineLoopCoroutineContext: CoroutineContext,
    private val speechMessageCoroutineContext: CoroutineContext,
) : SpeechEngine {
    /**
     * Listeners are called synchronously from the loop, in registration order.
     */
    private val listeners = ArrayList<SpeechEngineEventListener>()

    // We have two queues:
    // 1. When phrase arrives, it is enqueued by processing ReceivedSayAction command. It is then
    // sent to the backend asynchronously, when backend responds, CompleteBackendRequest command is received.
    // After every command, all consecutive completed phrases are moved from this queue to the second queue.
    private val backendRequestsQueue = SafeArray<Phrase>()
    // 2. To the second queue are moved all phrases, after they have gone through backendRequestsQueue.
    // Second queue is dequeued one phrase at a time, whenever no phrase is being pronounced.
    private val audioQueue = SafeArray<Phrase>()

    // We process speech generation requests as soon as we get them, so that we generate files ASAP. But
    // only one phrase can be pronounced at a time. This is the pointer to it
    private var currentPhrasePronounced: Phrase? = null

    private val speechGetFromBackend: SpeechGetFromBackend = SpeechGetFromBackendImplementation(apiRequestManager)
    /**
     * UNLIMITED capacity means send never suspends, so commands buffer until the loop reads them.
     */
    private val channel = Channel<SpeechEngineCommand>(Channel.UNLIMITED)
    private val speechUtils: SpeechUtils = SpeechUtilsImpl()

    /**
     * Launched during construction, so the loop exists before any method can post; it ends when
     * shutdown cancels the job.
     */
    private val job = scope.launch(speechEngineLoopCoroutineContext) {
        process()
    }

    // Processes commands from the channel. May only be called from within SpeechEngine loop thread
    suspend fun process() {
        // Iterating the channel suspends until the next command arrives, so commands are handled
        // strictly one after another.
        for (command in channel) {
            when (command) {
                is SpeechEngineCommand.ReceivedSayAction -> {
                    // The response cannot be applied before the append, because it arrives as a
                    // separate command that this loop reads only after this branch returns.
                    startPhraseBackendRequest(command.phrase, false)
                    backendRequestsQueue.append(command.phrase)
                }
                is SpeechEngineCommand.CompleteBackendRequest -> onCompleteBackendRequest(
                    command.phrase,
                    command.maybeByteArray,
                    command.maybeTranslatedText
                )
                is SpeechEngineCommand.WantToSay -> markPhraseAsReadyToSay(
                    command.id
                )
                is SpeechEngineCommand.FinishPronouncingPhrase -> onFinishPronouncingPhrase(command.id)
                is SpeechEngineCommand.Interrupt -> {
                    markWaitingPhrasesAsSkipped()
                    fadeOutCurrentPhrase(command.wantFadeOut)
                }
                // Re-sends requests for every phrase still waiting, including any whose earlier
                // request has not answered yet; each response posts its own
                // CompleteBackendRequest.
                SpeechEngineCommand.RestartRequests -> backendRequestsQueue.iterate { phrase ->
                    startPhraseBackendRequest(phrase, false)
                }
                SpeechEngineCommand.SwitchToEnglish -> backendRequestsQueue.iterate { phrase ->
                    startPhraseBackendRequest(phrase, true)
                }
                SpeechEngineCommand.MaybeFireQueueIsEmpty -> {
                    if (audioQueue.isEmpty() && currentPhrasePronounced == null) {
                        emitEvent(SpeechEngineEvent.PronunciationQueueIsEmpty)
                    }
                }
            }

            // Runs after every command, even one that changed nothing, so a newly completed phrase
            // or a freed pronunciation slot is picked up on the same pass.
            processBackendQueue()
            maybeStartPronouncingNextPhrase()
        }
    }

    // Immediately starts backend request for the phrase.
    private fun startPhraseBackendRequest(phrase: Phrase, withEnglishLanguage: Boolean) {
        // The flag is only ever set here, never cleared, so a phrase switched to English stays
        // that way on later restarts.
        if (withEnglishLanguage)
            phrase.wantToContinueWithEnglishLanguage = true
        // The callback does not touch state directly; it posts a command so the result is applied
        // on the loop.
        speechGetFromBackend.makeRequest(
            speechUtils.isTranslationRequired(phrase),
            phrase.phraseData.needToPronounce,
            phrase.phraseData,
            didCompleteBackendRequest = { maybeByteArray, maybeTranslatedText ->
                sendCommand(SpeechEngineCommand.CompleteBackendRequest(phrase, maybeByteArray, maybeTranslatedText))
            }
        )
    }

    private fun onCompleteBackendRequest(
        phrase: Phrase,
        maybeByteArray: ByteArray?,
        maybeTranslatedText: String?
    ) {
        // A null byte array gives no player, leaving the phrase's player unloaded.
        val maybeSpeechPlayer = speechUtils.playerFromByteArray(context, maybeByteArray)
        if (maybeSpeechPlayer != null)
            phrase.speechMediaPlayer.loaded(maybeSpeechPlayer)
        if (maybeTranslatedText != null) {
            phrase.translationResult = maybeTranslatedText
        }

        // If translation was returned, or we are in PLAY mode, the backend request is complete
        if (phrase.translationResult != null || gameScreenMode == GameScreenMode.PLAY)
            phrase.backendRequestComplete = true

        // Unsuccessful request to the backend produces this error
        if (phrase.translationResult == null) {
            emitEvent(SpeechEngineEvent.TranslationError)
        }
    }

    override fun handleReceivedSayAction(
        id: Int,
        originalPlainText: String,
        originalLinkifiedText: String,
        hasPlayerName: Boolean,
        opponent: Opponent,
        locale: TranslationLocale,
        triggeredByUIEvent: UserInterfaceEventType?,
        targetLocale: TranslationLocale,
        haveSpeakingMode: Boolean,
        context: Context,
        activeGameScreenMode: GameScreenMode?,
        activeHudButton: BottomHudButton,
        remoteConfigState: RemoteConfigState
    ) {
        // Whether to speak is decided once, at receipt, from this engine's gameScreenMode and
        // soundVolume plus the caller's current UI state.
        val needToPronounce = speechUtils.canPronouncePhrase(
            gameScreenMode,
            targetLocale,
            haveSpeakingMode,
            context,
            activeGameScreenMode,
            activeHudButton,
            remoteConfigState,
            soundVolume
        )

        val phraseData = PhraseData(
            id, opponent, gameScreenMode, originalPlainText, originalLinkifiedText, needToPronounce, locale, targetLocale, hasPlayerName, triggeredByUIEvent
        )
        // The player's finish callback posts FinishPronouncingPhrase with this id, which is how
        // the loop learns that the slot is free.
        val speechMediaPlayer = SpeechMediaPlayerImpl(speechMediaPlayerCoroutineContext, {
            sendCommand(SpeechEngineCommand.FinishPronouncingPhrase(id))
        }, opponent)
        val phrase = Phrase(phraseData, speechMediaPlayer)

        // The phrase is built on the caller's thread; only the finished Phrase is handed to the
        // loop.
        sendCommand(SpeechEngineCommand.ReceivedSayAction(phrase))
    }

    // Processes completed backend requests.
    private fun processBackendQueue() {
        // The loop body is empty and the condition does the work. The run block yields Unit, which
        // is non-null, so the loop continues after each moved phrase and stops when
        // getAndRemoveFirst returns null. Each moved phrase fires TranslationComplete in the order
        // it moved.
        while(!(backendRequestsQueue.getAndRemoveFirst { speechUtils.isPhraseTranslationComplete(it) }?.run {
                audioQueue.append(this)
                val hasLinks = speechUtils.translationRequiresLinkification(this)
                emitEvent(SpeechEngineEvent.TranslationComplete(this.phraseData, hasLinks, this.translationResult))
            } == null));
    }

    private fun sendCommand(command: SpeechEngineCommand) {
        // Each command gets its own coroutine, so callers never block on the channel.
        scope.launch(speechMessageCoroutineContext) { channel.send(command) }
    }

    private fun markPhraseAsReadyToSay(id: Int) {
        // Only phrases still in backendRequestsQueue are flagged; a phrase with this id that is
        // already in audioQueue or playing is left unchanged.
        backendRequestsQueue.iterate {
            if (it.phraseData.id == id) {
                it.wantToSayThis = true
            }
        }
    }

    private fun markWaitingPhrasesAsSkipped() {
        // Skipped phrases are not removed. They still pass through both queues and are dropped
        // only when maybeStartPronouncingNextPhrase dequeues them.
        backendRequestsQueue.iterate {
            it.wantToSkipThis = true
        }
        audioQueue.iterate{
            it.wantToSkipThis = true
        }
    }

    // Marks the phrase being pronounced as skipped and interrupts its player.
    private fun fadeOutCurrentPhrase(wantFadeOut: Boolean) {
        currentPhrasePronounced?.apply {
            wantToSkipThis = true
            speechMediaPlayer.interrupt(wantFadeOut)
        }
    }

    private fun onFinishPronouncingPhrase(id: Int) {
        // The id check keeps a finish command for a skipped phrase, which never became current,
        // from clearing the slot of the phrase actually playing.
        if (currentPhrasePronounced?.phraseData?.id == id) {
            currentPhrasePronounced = null
        }
        // Fires for skipped and silent phrases too, since they end through the same command.
        emitEvent(SpeechEngineEvent.PronunciationComplete(id))
        if (audioQueue.isEmpty() && currentPhrasePronounced == null)
            emitEvent(SpeechEngineEvent.PronunciationQueueIsEmpty)
    }

    private fun maybeStartPronouncingNextPhrase() {
        if (currentPhrasePronounced == null) {
            audioQueue.getAndRemoveFirstIfExists()?.run {
                // A skipped or silent phrase never takes the slot. Its finish command is posted,
                // and because the slot stays empty, the pass after that command can dequeue the
                // following phrase.
                if (wantToSkipThis || !phraseData.needToPronounce) {
                    sendCommand(SpeechEngineCommand.FinishPronouncingPhrase(phraseData.id))
                } else {
                    currentPhrasePronounced = this
                    speechMediaPlayer.start()
                }
            }
        }
    }

    override fun registerListener(listener: SpeechEngineEventListener) {
        listeners.add(listener)
    }

    private fun emitEvent(event: SpeechEngineEvent) {
        listeners.forEach{ it.handleSpeechEngineEvent(event) }
    }

    override fun restartRequests() {
        sendCommand(SpeechEngineCommand.RestartRequests)
    }

    override fun switchToEnglish() {
        sendCommand(SpeechEngineCommand.SwitchToEnglish)
    }

    override fun interrupt(wantFadeOut: Boolean) {
        sendCommand(SpeechEngineCommand.Interrupt(wantFadeOut))
    }

    override fun wantToSay(id: Int) {
        sendCommand(SpeechEngineCommand.WantToSay(id))
    }

    override fun shutdown() {
        // Cancelling stops the loop, so commands posted afterwards sit in the channel and are
        // never processed.
        job.cancel()
    }

    /**
     * The check runs on the loop, so it reflects the queue state after every earlier command has
     * been handled.
     */
    override fun maybeFireQueueIsEmpty() {
        sendCommand(SpeechEngineCommand.MaybeFireQueueIsEmpty)
    }
}
