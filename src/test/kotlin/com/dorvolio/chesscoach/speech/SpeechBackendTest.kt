package com.dorvolio.chesscoach.speech

import android.app.Application
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorvolio.chesscoach.BindingFactory
import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.BuildType
import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.CoachEngine
import com.dorvolio.chesscoach.GameScreenMode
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
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * A coach's say through the speech engine that each game-action queue runs, its backend requests
 * going to the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeechBackendTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val scope = CoroutineScope(SupervisorJob())
    private val backendCalls = AtomicInteger()
    private val globalEvents = LinkedBlockingQueue<CoachEngine.Event.JsGlobalEvent>()
    private val speechEvents = LinkedBlockingQueue<SpeechEngineEvent>()
    private var backend: BackendStandIn? = null

    private val coachEngine = object : CoachEngine {
        override val typedActions = Channel<TypedActions>()
        override suspend fun start() = Unit
        override suspend fun onGlobalEvent(event: CoachEngine.Event.JsGlobalEvent) {
            globalEvents.add(event)
        }
        override suspend fun onGameEvent(event: CoachEngine.Event.JsGameEvent) = Unit
    }

    private fun speechEngine(vararg backendArgs: String): SpeechEngine {
        backend = BackendStandIn(*backendArgs)
        // The host's part: media volume up; the shadow player takes any audio and plays it 200 ms.
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val client = OkHttpClient.Builder()
            .addInterceptor { backendCalls.incrementAndGet(); it.proceed(it.request()) }
            .build()
        val lazyClient = DoubleCheck.lazy(Provider { client })
        // As BindingsModule.Companion builds them.
        val api = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .callFactory(BindingFactory(lazyClient, 0))
            .baseUrl(BuildType.currentBackendUrl())
            .build()
            .create(Api::class.java)
        val apiWithStringBody = Retrofit.Builder()
            .callFactory(BindingFactory(lazyClient, 1))
            .baseUrl(BuildType.currentBackendUrl())
            .build()
            .create(ApiWithStringBody::class.java)
        return SpeechEngineImpl(
            GameScreenMode.PLAY,
            newSingleThreadContext("SpeechMediaPlayer"),
            scope,
            AndroidApiRequestManager(api, apiWithStringBody, coachEngine, Moshi.Builder().build()),
            app,
            SoundVolumeImpl(app),
            newSingleThreadContext("SpeechEngine"),
            newSingleThreadContext("SpeechMessage"),
        ).apply {
            registerListener(object : SpeechEngineEventListener {
                override fun handleSpeechEngineEvent(event: SpeechEngineEvent) {
                    speechEvents.add(event)
                }
            })
        }
    }

    /** What the engine loop does with a say: hands the phrase over, then asks for it. */
    private fun SpeechEngine.say(id: Int, text: String, locale: TranslationLocale, haveSpeakingMode: Boolean) {
        handleReceivedSayAction(
            id, text, text, false, OpponentCoach(Coach.WHITE_MALE), locale, null, TranslationLocale.EN,
            haveSpeakingMode, app, GameScreenMode.PLAY, BottomHudButton.GAME, RemoteConfigState(AndroidRemoteConfigManager().config),
        )
        wantToSay(id)
    }

    /** The next speech event; meanwhile the main looper runs, where the shadow player plays. */
    private fun nextEvent(): SpeechEngineEvent {
        repeat(100) {
            speechEvents.poll(100, TimeUnit.MILLISECONDS)?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        error("no speech event")
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend?.close()
    }

    @Test
    fun sayInAnotherLocaleGetsItsTranslationAndSpeechFromTheBackend() {
        val engine = speechEngine()
        engine.say(1, "Gut gemacht", TranslationLocale.DE, haveSpeakingMode = true)

        val translated = nextEvent() as SpeechEngineEvent.TranslationComplete
        assertEquals("Gut gemacht", translated.translationResult)
        assertTrue(translated.requiresLinkification)
        assertEquals(SpeechEngineEvent.PronunciationComplete(1), nextEvent())
        assertEquals(1, backendCalls.get())
        // The speech the player got is MPEG audio (a frame sync first).
        val audio = app.filesDir.listFiles { f -> f.name.startsWith("speech_media") }!!.single().readBytes()
        assertTrue(audio.size > 100 && audio[0] == 0xFF.toByte() && (audio[1].toInt() and 0xE0) == 0xE0)
    }

    @Test
    fun sayInTheSameLocaleWithNothingToPronounceMakesNoBackendCall() {
        val engine = speechEngine()
        engine.say(2, "Your move", TranslationLocale.EN, haveSpeakingMode = false)

        val translated = nextEvent() as SpeechEngineEvent.TranslationComplete
        assertEquals("Your move", translated.translationResult)
        assertEquals(SpeechEngineEvent.PronunciationComplete(2), nextEvent())
        assertEquals(0, backendCalls.get())
    }

    @Test
    fun backendAskingForANewerAppGivesAppUpdateRequiredAndATranslationError() {
        val engine = speechEngine("--min-app-version", "99.0")
        engine.say(3, "Schach", TranslationLocale.DE, haveSpeakingMode = true)

        assertEquals(SpeechEngineEvent.TranslationError, nextEvent())
        assertEquals(CoachEngine.Event.JsGlobalEvent.AppUpdateRequired, globalEvents.poll(5, TimeUnit.SECONDS))
    }
}
