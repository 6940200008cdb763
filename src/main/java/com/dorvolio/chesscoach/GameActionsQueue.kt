/*
 * Forwards coach game actions to the game screen, in order, while pacing them against delays,
 * translation and speech playback. didGetActions fires immediate events and side effects for each
 * incoming action, then queues it in an unlimited channel. One coroutine on its own single-thread
 * context drains that channel strictly in order. It suspends on a semaphore for Say (until a
 * translation completes) and for WaitUntilPronunciationComplete (until the speech queue is empty).
 * The speech engine reports back through handleSpeechEngineEvent, which releases those semaphores,
 * so the consumer loop and the listener share the two semaphores as their only handshake.
 */
package com.dorvolio.chesscoach

import android.content.Context
import com.dorvolio.chesscoach.CoachEngine.Action
import com.dorvolio.chesscoach.GameEvent.ChoiceRequestPending
import com.dorvolio.chesscoach.GameEvent.CoachEngineGameActionReceived
import com.dorvolio.chesscoach.GameEvent.PhrasePronunciationComplete
import com.dorvolio.chesscoach.GameEvent.PhraseTranslationComplete
import com.dorvolio.chesscoach.GameEvent.PhraseTranslationError
import com.dorvolio.chesscoach.GameEvent.ReceivedClearChatAndChoiceAction
import com.dorvolio.chesscoach.GameEvent.ReceivedSayAction
import com.dorvolio.chesscoach.GameEvent.ReceivedSayTranslatedAndLinkified
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import com.dorvolio.chesscoach.speech.SoundVolume
import com.dorvolio.chesscoach.speech.SpeechEngine
import com.dorvolio.chesscoach.speech.SpeechEngineEvent
import com.dorvolio.chesscoach.speech.SpeechEngineEventListener
import com.dorvolio.chesscoach.speech.SpeechEngineImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.sync.Semaphore

internal class GameActionsQueue(
    private val scope: CoroutineScope,
    private val gameScreenMode: GameScreenMode,
    private val gameEventsSink: (GameEvent) -> Unit,
    private val isTestMode: Boolean,
    private val coroutineContext: CoroutineContext = newSingleThreadContext("GameActionQueue[$gameScreenMode]"),
    private val speechEngineLoopCoroutineContext: CoroutineContext = newSingleThreadContext("SpeechEngine[$gameScreenMode]"),
    private val speechMessageCoroutineContext: CoroutineContext = newSingleThreadContext("SpeechMessage[$gameScreenMode]"),
    speechMediaPlayerCoroutineContext: ExecutorCoroutineDispatcher,
    apiRequestManager: ApiRequestManager?,
    context: Context?,
    soundVolume: SoundVolume,
) : SpeechEngineEventListener {

    /**
     * Unlimited capacity means send in didGetActions never waits for the consumer to catch up.
     */
    private var actionsChannel = newActionsChannel()

    /**
     * Declared after actionsChannel because the launched loop reads that field as soon as it runs.
     */
    private var job: Job = newJob()

    private var delays = GameActionsDelays()
    /**
     * Null until the first WaitUntilPronunciationComplete, so a PronunciationQueueIsEmpty arriving
     * earlier releases nothing.
     */
    private var waitForPronunciationSemaphore: Semaphore? = null

    // Starts with no free permits; each completed translation releases one.
    private val sayActionSemaphore = Semaphore(
        permits = Int.MAX_VALUE,
        acquiredPermits = Int.MAX_VALUE,
    )

    /**
     * Registers this queue as the engine's listener, so engine events reach
     * handleSpeechEngineEvent.
     */
    val speechEngine: SpeechEngine = SpeechEngineImpl(
        gameScreenMode = gameScreenMode,
        speechMediaPlayerCoroutineContext = speechMediaPlayerCoroutineContext,
        scope = scope,
        apiRequestManager = apiRequestManager,
        context = context,
        soundVolume = soundVolume,
        speechEngineLoopCoroutineContext = speechEngineLoopCoroutineContext,
        speechMessageCoroutineContext = speechMessageCoroutineContext,
    ).also { engine ->
        engine.registerListener(this)
    }

    private fun newActionsChannel(): Channel<Action.GameAction> = Channel(Channel.UNLIMITED)

    /**
     * Handles one action at a time, so an action suspended on a semaphore or a delay holds back
     * every later action in the channel.
     */
    private fun newJob() = scope.launch(coroutineContext) {
        for (action in actionsChannel) {
            when (action) {
                is Action.GameAction.Delay -> {
                    // didGetActions has already registered this Delay with the same delays object,
                    // and CancelPendingDelays there acts on it without waiting for the queue.
                    delays.maybeDelayFor(action, scope)
                }
                is Action.GameAction.WaitUntilPronunciationComplete -> {
                    // Starting with all Int.MAX_VALUE permits taken leaves zero free, so the
                    // acquire below suspends until a release. The semaphore must be assigned
                    // before maybeFireQueueIsEmpty, or that release would find null or an old
                    // semaphore and the wait would never end.
                    waitForPronunciationSemaphore = Semaphore(
                        permits = Int.MAX_VALUE,
                        acquiredPermits = Int.MAX_VALUE,
                    )
                    //  Lets the engine report an already empty queue, which releases
                    //  the semaphore awaited below
                    speechEngine.maybeFireQueueIsEmpty()
                    waitForPronunciationSemaphore?.acquire()
                }
                is Action.GameAction.Say -> {
                    // Reported when the consumer reaches the action, whereas ReceivedSayAction was
                    // sent the moment it arrived.
                    gameEventsSink(CoachEngineGameActionReceived(action, gameScreenMode))
                    //  Outside test mode, wait until the phrase's translation completes
                    if (!isTestMode) {
                        // Permits accumulate, so a translation that completes before this acquire
                        // still lets it pass at once.
                        sayActionSemaphore.acquire()
                    }
                }
                else -> {
                    // Every other action type is forwarded without waiting.
                    gameEventsSink(CoachEngineGameActionReceived(action, gameScreenMode))
                }
            }
        }
    }

    /**
     * Each action first gets its immediate effect, then is queued. Interrupts and delay
     * cancellations therefore apply at once, ahead of queued actions that are still waiting.
     */
    suspend fun didGetActions(actions: List<Action.GameAction>) {
        if (actions.isEmpty()) {
            return
        }

        actions.forEach { action ->
            when (action) {
                is Action.GameAction.ChoiceRequest -> {
                    gameEventsSink(ChoiceRequestPending(gameScreenMode))
                }
                is Action.GameAction.Delay -> {
                    // Recorded now so a later CancelPendingDelays can cancel it before the
                    // consumer reaches it.
                    delays.addDelay(action)
                }
                is Action.GameAction.CancelPendingDelays -> {
                    delays.cancelPreviousDelayActions()
                }
                is Action.GameAction.ClearSpeech -> {
                    // Stops current speech immediately with a fade-out, not in queue order.
                    speechEngine.interrupt(wantFadeOut = true)
                }
                is Action.GameAction.Say -> {
                    gameEventsSink(ReceivedSayAction(gameScreenMode, action))
                }
                is Action.GameAction.ClearChatAndChoice -> {
                    gameEventsSink(ReceivedClearChatAndChoiceAction(gameScreenMode))
                    speechEngine.interrupt(wantFadeOut = true)
                }
                is Action.GameAction.SayTranslatedAndLinkified -> {
                    gameEventsSink(ReceivedSayTranslatedAndLinkified(gameScreenMode, action))
                }
                else -> Unit
            }

            // Every action is queued, including those handled above, so the consumer sees the
            // original order.
            actionsChannel.send(action)
        }
    }

    override fun handleSpeechEngineEvent(event: SpeechEngineEvent) {
        when (event) {
            is SpeechEngineEvent.PronunciationComplete ->
                gameEventsSink(PhrasePronunciationComplete(gameScreenMode, event.id))
            is SpeechEngineEvent.TranslationComplete -> {
                gameEventsSink(
                  PhraseTranslationComplete(
                      gameScreenMode,
                      event.phraseData,
                      event.requiresLinkification,
                      event.translationResult
                  )
                )
                // Exactly one permit per completed translation lets one waiting Say proceed.
                sayActionSemaphore.release()
            }
            SpeechEngineEvent.TranslationError -> {
                gameEventsSink(PhraseTranslationError(gameScreenMode))
            }
            SpeechEngineEvent.PronunciationQueueIsEmpty -> {
                // Ends the wait started by WaitUntilPronunciationComplete. The safe call makes
                // this a no-op if no wait was started yet.
                waitForPronunciationSemaphore?.release()
            }
            else -> Unit
        }
    }

    fun shutdown() {
        // Cancelling stops the consumer even while it is suspended on a semaphore, a delay or the
        // channel.
        job.cancel()
        speechEngine.shutdown()
    }
}
