/*
 * Holds one voice for each game screen mode: play, train and lesson. All three are built from the
 * same sound player, backend client, scope, event sink, analytics and one media player dispatcher.
 * getVoiceFor returns the same instance for a mode on every call, so each screen keeps its own
 * voice state. clearSpeechAndFadeOutVoice reaches all three voices at once.
 */
package com.dorvolio.chesscoach.voice

import android.content.Context
import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.SoundPlayer
import com.dorvolio.chesscoach.chessExplanationEngine.CoroutineContextFactory
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import kotlinx.coroutines.CoroutineScope
import w4.g_2

class VoiceManagerImplementation(
    soundPlayer: SoundPlayer,
    apiRequestManager: ApiRequestManager,
    scope: CoroutineScope,
    coroutineContextFactory: CoroutineContextFactory,
    context: Context,
    eventsSink: (coach: Any) -> Unit,
    analytics: Analytics,
) : VoiceManager {

    /**
     * Created once and handed to all three voices, so their playback shares this one dispatcher.
     */
    private val voiceMediaPlayerCoroutineContext = g_2.x("VoicePlayer")

    private val playScreenVoice = GameScreenVoiceImplementation(
        gameScreen = GameScreenMode.PLAY,
        soundPlayer = soundPlayer,
        scope = scope,
        eventsSink = eventsSink,
        apiRequestManager = apiRequestManager,
        coroutineContextFactory = coroutineContextFactory,
        context = context,
        analytics = analytics,
        voiceMediaPlayerCoroutineContext = voiceMediaPlayerCoroutineContext
    )
    private val trainScreenVoice = GameScreenVoiceImplementation(
        gameScreen = GameScreenMode.TRAIN,
        soundPlayer = soundPlayer,
        scope = scope,
        eventsSink = eventsSink,
        apiRequestManager = apiRequestManager,
        coroutineContextFactory = coroutineContextFactory,
        context = context,
        analytics = analytics,
        voiceMediaPlayerCoroutineContext = voiceMediaPlayerCoroutineContext
    )
    private val lessonScreenVoice = GameScreenVoiceImplementation(
        gameScreen = GameScreenMode.LESSON,
        soundPlayer = soundPlayer,
        scope = scope,
        eventsSink = eventsSink,
        apiRequestManager = apiRequestManager,
        coroutineContextFactory = coroutineContextFactory,
        context = context,
        analytics = analytics,
        voiceMediaPlayerCoroutineContext = voiceMediaPlayerCoroutineContext
    )

    private inline fun each(action: (GameScreenVoice) -> Unit) {
        // Visits the voices in the fixed order play, train, lesson.
        arrayOf(playScreenVoice, trainScreenVoice, lessonScreenVoice).forEach {
            action(it)
        }
    }

    override fun clearSpeechAndFadeOutVoice() {
        each {
            // Forced on every voice, whichever screen is showing.
            it.handleClearSpeechAndFadeOutVoice(force = true)
        }
    }

    override fun getVoiceFor(gameScreen: GameScreenMode): GameScreenVoice {
        // The when has no else, so a new GameScreenMode value will not compile here until it is
        // mapped to a voice.
        return when (gameScreen) {
            GameScreenMode.PLAY -> playScreenVoice
            GameScreenMode.LESSON -> lessonScreenVoice
            GameScreenMode.TRAIN -> trainScreenVoice
        }
    }
}
