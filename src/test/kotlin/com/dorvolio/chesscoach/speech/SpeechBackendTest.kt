/*
 * Drives a say action through a PLAY-mode game-action queue and checks which phrase events come
 * out and how many HTTP requests reach a local backend process. startQueue starts that backend,
 * builds two Retrofit APIs over one counting OkHttp client and hands them to the queue. The
 * queue's event callback records every event and passes it to engineLoop, which hands a received
 * say to the speech engine and, once the Say comes back, asks for it to be said. Each test pushes
 * one say through say, then reads phrase events in order with nextPhraseEvent, which pumps the
 * main looper while it waits. tearDown shuts down the queue, then its scope, then the backend.
 */
package com.dorvolio.chesscoach.speech

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorvolio.chesscoach.BindingFactory
import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.BuildType
import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.CoachEngine
import com.dorvolio.chesscoach.CoachEngine.Action.GameAction
import com.dorvolio.chesscoach.GameActionsQueue
import com.dorvolio.chesscoach.GameEvent
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.HostRunner
import com.dorvolio.chesscoach.OpponentCoach
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.TypedActions
import com.dorvolio.chesscoach.cloudFunctions.AndroidApiRequestManager
import com.dorvolio.chesscoach.cloudFunctions.Api
import com.dorvolio.chesscoach.cloudFunctions.ApiWithStringBody
import com.dorvolio.chesscoach.remoteConfig.AndroidRemoteConfigManager
import com.squareup.moshi.Moshi
import dagger.internal.DoubleCheck
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A coach's say through the PLAY game-action queue and its speech engine, the backend requests going
 * to the backend stand-in. The queue's phrase events are what the engine reports to the coach as
 * finished_processing_phrase_translation and finished_processing_phrase_speech.
 */
@RunWith(HostRunner::class)
class SpeechBackendTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Incremented by the OkHttp interceptor for each request, so a test can show that a say
     * reached the backend once or not at all.
     */
    private val backendCalls = AtomicInteger()
    /**
     * Blocking queues let the test thread wait, with a timeout, for events the queue reports from
     * its coroutines.
     */
    private val globalEvents = LinkedBlockingQueue<CoachEngine.Event.JsGlobalEvent>()
    private val gameEvents = LinkedBlockingQueue<GameEvent>()
    /**
     * Stays null until startQueue runs.
     */
    private var backend: BackendStandIn? = null
    /**
     * engineLoop reads this for each received say, so a test has to set it before the say is sent.
     */
    private var speakingMode = true
    private lateinit var queue: GameActionsQueue

    /**
     * Only onGlobalEvent does anything: it records the event. Start and game events are ignored,
     * and this object sends nothing on typedActions.
     */
    private val coachEngine = object : CoachEngine {
        override val typedActions = Channel<TypedActions>()
        override suspend fun start() = Unit
        override suspend fun onGlobalEvent(event: CoachEngine.Event.JsGlobalEvent) {
            globalEvents.add(event)
        }
        override suspend fun onGameEvent(event: CoachEngine.Event.JsGameEvent) = Unit
    }

    private fun startQueue(vararg backendArgs: String) {
        backend = BackendStandIn(*backendArgs)
        val client = OkHttpClient.Builder()
            .addInterceptor { backendCalls.incrementAndGet(); it.proceed(it.request()) }
            .build()
        // DoubleCheck.lazy gives BindingFactory a Dagger Lazy that returns the same client each
        // time.
        val lazyClient = DoubleCheck.lazy(Provider { client })
        // As BindingsModule.Companion builds them.
        val api = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .callFactory(BindingFactory(lazyClient, 0))
            .baseUrl(BuildType.currentBackendUrl())
            .build()
            .create(Api::class.java)
        // Unlike api, this one gets no converter factory, and its BindingFactory takes 1 where
        // api's takes 0.
        val apiWithStringBody = Retrofit.Builder()
            .callFactory(BindingFactory(lazyClient, 1))
            .baseUrl(BuildType.currentBackendUrl())
            .build()
            .create(ApiWithStringBody::class.java)
        // The callback records each event before running engineLoop. That puts the
        // ReceivedSayAction and CoachEngineGameActionReceived events into gameEvents too, and
        // nextPhraseEvent skips them.
        queue = GameActionsQueue(
            scope,
            GameScreenMode.PLAY,
            { event -> gameEvents.add(event); engineLoop(event) },
            false,
            speechMediaPlayerCoroutineContext = newSingleThreadContext("SpeechMediaPlayer"),
            apiRequestManager = AndroidApiRequestManager(api, apiWithStringBody, coachEngine, Moshi.Builder().build()),
            context = app,
            soundVolume = SoundVolumeImpl(app),
        )
    }

    /**
     * The engine loop's part: a received say goes to the queue's speech engine with the app's
     * settings (English, speaking mode), and the Say coming out of the queue asks for it.
     */
    private fun engineLoop(event: GameEvent) {
        // Each received say builds a new RemoteConfigState from a fresh AndroidRemoteConfigManager
        // and reads speakingMode at that moment.
        when (event) {
            is GameEvent.ReceivedSayAction -> event.action.let { say ->
                queue.speechEngine.handleReceivedSayAction(
                    say.id, say.plainLine, say.line, say.hasPlayerName, say.opponent, say.locale, say.triggeredByUIEvent,
                    TranslationLocale.EN, speakingMode, app, GameScreenMode.PLAY, BottomHudButton.GAME,
                    RemoteConfigState(AndroidRemoteConfigManager().config),
                )
            }
            is GameEvent.CoachEngineGameActionReceived -> (event.action as? GameAction.Say)?.let {
                // as? gives null for any game action other than Say, so those actions are skipped.
                queue.speechEngine.wantToSay(it.id)
            }
            else -> Unit
        }
    }

    private fun say(id: Int, text: String, locale: TranslationLocale) = runBlocking {
        // runBlocking waits until didGetActions returns. The text goes in as both plain line and
        // line, with no player name and null as the last argument.
        queue.didGetActions(listOf(GameAction.Say(id, text, text, false, OpponentCoach(Coach.WHITE_MALE), locale, null)))
    }

    /** The queue's next phrase event; meanwhile the main looper runs, where the shadow player plays. */
    private fun nextPhraseEvent(): GameEvent {
        // Gives up after 100 rounds, which is at most about 10 seconds of real polling (100 × 100
        // ms); each round also moves the looper's clock forward 100 ms.
        repeat(100) {
            gameEvents.poll(100, TimeUnit.MILLISECONDS)?.let { event ->
                if (event !is GameEvent.ReceivedSayAction && event !is GameEvent.CoachEngineGameActionReceived) return event
            }
            // idleFor moves the paused main looper's clock forward 100 ms and runs whatever falls
            // due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        error("no phrase event")
    }

    @After
    fun tearDown() {
        // The backend process is closed last, after the queue and its scope can no longer send
        // requests to it.
        queue.shutdown()
        scope.cancel()
        backend?.close()
    }

    @Test
    fun sayInAnotherLocaleGetsItsTranslationAndSpeechFromTheBackend() {
        startQueue()
        say(1, "Gut gemacht", TranslationLocale.DE)

        val translated = nextPhraseEvent() as GameEvent.PhraseTranslationComplete
        assertEquals("Gut gemacht", translated.translationResult)
        assertTrue(translated.requiresLinkification)
        assertEquals(GameEvent.PhrasePronunciationComplete(GameScreenMode.PLAY, 1), nextPhraseEvent())
        // A count of 1 shows that both the translation and the speech came from a single request.
        assertEquals(1, backendCalls.get())
        // The speech the player got is MPEG audio (a frame sync first).
        val audio = app.filesDir.listFiles { f -> f.name.startsWith("speech_media") }!!.single().readBytes()
        // 0xFF followed by a byte with its top three bits set is the MPEG frame sync. Requiring
        // more than 100 bytes rules out a near-empty file.
        assertTrue(audio.size > 100 && audio[0] == 0xFF.toByte() && (audio[1].toInt() and 0xE0) == 0xE0)
        // The next phrase's speech takes the place of the last one's file, so they don't pile up.
        say(4, "Schach", TranslationLocale.DE)
        assertTrue(nextPhraseEvent() is GameEvent.PhraseTranslationComplete)
        assertEquals(GameEvent.PhrasePronunciationComplete(GameScreenMode.PLAY, 4), nextPhraseEvent())
        assertEquals(1, app.filesDir.listFiles { f -> f.name.startsWith("speech_media") }!!.size)
    }

    @Test
    fun sayInTheSameLocaleWithNothingToPronounceMakesNoBackendCall() {
        // With speaking off and an English say shown in English, nothing needs translating or
        // speaking, so the phrase completes locally with 0 requests.
        speakingMode = false
        startQueue()
        say(2, "Your move", TranslationLocale.EN)

        val translated = nextPhraseEvent() as GameEvent.PhraseTranslationComplete
        assertEquals("Your move", translated.translationResult)
        assertEquals(GameEvent.PhrasePronunciationComplete(GameScreenMode.PLAY, 2), nextPhraseEvent())
        assertEquals(0, backendCalls.get())
    }

    @Test
    fun backendAskingForANewerAppGivesAppUpdateRequiredAndATranslationError() {
        // From the test's name, --min-app-version 99.0 makes the backend ask for a newer app, so
        // the translation request fails.
        startQueue("--min-app-version", "99.0")
        say(3, "Schach", TranslationLocale.DE)

        assertEquals(GameEvent.PhraseTranslationError(GameScreenMode.PLAY), nextPhraseEvent())
        // poll returns null if nothing arrives within 5 seconds, which fails the assertion.
        assertEquals(CoachEngine.Event.JsGlobalEvent.AppUpdateRequired, globalEvents.poll(5, TimeUnit.SECONDS))
    }
}
