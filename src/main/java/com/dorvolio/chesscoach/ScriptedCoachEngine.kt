/*
 * Passes game and app events to a script-driven coach runtime and streams the runtime's action
 * groups back out. Calling start loads the runtime and launches one loop that reads the events
 * channel, logs each event, hands it to the runtime and forwards each returned group to the
 * typed-actions channel. Events that arrive before InitializeCoachEngine are held and released
 * right after it. Runtime work runs on one dedicated thread, so events are handled one at a time
 * in channel order.
 */
package com.dorvolio.chesscoach

import dagger.Lazy
import timber.log.Timber.Forest as Logger
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

suspend fun loadCoachEngineRuntime(
    coachEngineScript: CoachEngineScript,
    coachEngineRuntimeFactory: CoachEngineRuntimeFactory,
    lazyJsDataHandler: Lazy<JsDataHandler>,
): CoachEngineRuntime = coroutineScope {
    // The script and the data handler load at the same time, and both go to the factory as
    // unfinished Deferred values, so the factory decides when to await them.
    val script = async(Dispatchers.IO) { coachEngineScript.get() }
    val jsDataHandler = async(Dispatchers.Default) { lazyJsDataHandler.get() }
    coachEngineRuntimeFactory.createRuntime(script, jsDataHandler)
}

class ScriptedCoachEngine(
    private val coachEngineScript: CoachEngineScript,
    private val coachEngineRuntimeFactory: CoachEngineRuntimeFactory,
    private val coachEngineLog: CoachEngineLog,
    private val lazyJsDataHandler: Lazy<JsDataHandler>,
) : CoachEngine {

    /**
     * Both channels are rendezvous channels, so a send waits until the other side receives. Event
     * callers wait on the loop, and the loop waits on whoever reads typedActions.
     */
    private val eventsChannel = Channel<CoachEngine.Event>()
    private val typedActionsChannel = Channel<TypedActions>()
    private val coachEngineCoroutineContext = newSingleThreadContext("CoachEngine")

    override suspend fun start() {
        withContext(coachEngineCoroutineContext) {
            coroutineScope {
                val runtime = loadCoachEngineRuntime(
                    coachEngineScript,
                    coachEngineRuntimeFactory,
                    lazyJsDataHandler
                )

                // A fresh SupervisorJob becomes the loop's parent in place of the enclosing scope.
                // So coroutineScope returns once the runtime is loaded, and the loop keeps running
                // on the engine thread.
                launch(SupervisorJob() + coachEngineCoroutineContext) {
                    for (event in eventsChannel) {
                        val actionsFromInitialization = when (event) {
                            is CoachEngine.Event.JsGameEvent -> {
                                coachEngineLog.onGameEvent(event)
                                runtime.handleGameEvent(event)
                            }
                            is CoachEngine.Event.JsGlobalEvent -> {
                                coachEngineLog.onGlobalEvent(event)
                                runtime.handleGlobalEvent(event)
                            }
                        }
                        // Each group is logged before it is sent, and the send may wait until a
                        // reader takes it.
                        actionsFromInitialization.forEach { group ->
                            log(group)
                            typedActionsChannel.send(group)
                        }
                    }
                }
            }
        }
    }

    override val typedActions: ReceiveChannel<TypedActions> get() = typedActionsChannel

    /**
     * The flag becomes true on InitializeCoachEngine and is never reset. The list keeps earlier
     * events in arrival order.
     */
    private var initializeCoachEngineEventSent: AtomicBoolean = AtomicBoolean(false)
    private var eventsQueueIfOccurredBeforeInit: MutableList<CoachEngine.Event> = Collections.synchronizedList(mutableListOf())

    override suspend fun onGameEvent(event: CoachEngine.Event.JsGameEvent) {
        Logger.d("GAME EVENT: $event")
        if (initializeCoachEngineEventSent.get()) eventsChannel.send(event)
        else eventsQueueIfOccurredBeforeInit.add(event)
    }

    override suspend fun onGlobalEvent(event: CoachEngine.Event.JsGlobalEvent) {
        if (event != CoachEngine.Event.JsGlobalEvent.Time) {
            Logger.d("GLOBAL EVENT: $event")
        }
        // The flag is set before the check below, so the initialize event itself goes straight to
        // the channel.
        if (event is CoachEngine.Event.JsGlobalEvent.InitializeCoachEngine) {
            initializeCoachEngineEventSent.set(true)
        }
        // Events arriving before initialization are queued (except Time) and flushed afterwards
        if (!initializeCoachEngineEventSent.get()) {
            if (event != CoachEngine.Event.JsGlobalEvent.Time) {
                eventsQueueIfOccurredBeforeInit.add(event)
            }
            return
        }
        // The initialize event goes first, then queued events in arrival order. Example: game
        // event A, then Time, then InitializeCoachEngine delivers InitializeCoachEngine and then
        // A, with Time dropped.
        eventsChannel.send(event)
        while (eventsQueueIfOccurredBeforeInit.isNotEmpty()) {
            eventsChannel.send(eventsQueueIfOccurredBeforeInit.removeAt(0))
        }
    }

    /**
     * Records each action of the group in the coach log and in debug logging, chosen by group
     * kind.
     */
    private suspend fun log(group: TypedActions) {
        when(group) {
            is TypedActions.DataStoreActions -> group.actions.forEach { action ->
                coachEngineLog.onDataStoreAction(action)
                Logger.d("DATA STORE ACTION: $action")
            }
            is TypedActions.GameActions -> group.actions.forEach { action ->
                coachEngineLog.onGameAction(action)
                Logger.d("GAME ACTION: $action")
            }
            is TypedActions.ChessEngineActions -> group.actions.forEach { action ->
                coachEngineLog.onChessEngineAction(action)
                Logger.d("CHESS ENGINE ACTION: $action")
            }
            is TypedActions.GlobalActions -> group.actions.forEach { action ->
                coachEngineLog.onGlobalAction(action)
                Logger.d("GLOBAL ACTION: $action")
            }
            is TypedActions.AnalyticsActions -> group.actions.forEach { action ->
                coachEngineLog.onAnalyticsAction(action)
                Logger.d("ANALYTICS ACTION: $action")
            }
        }
    }
}
