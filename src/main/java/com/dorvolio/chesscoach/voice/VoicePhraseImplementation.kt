/*
 * Holds one coach phrase's request details and turns the backend's audio bytes into a player
 * inside a VoiceMediaPlayerImpl. The bytes are written to a temporary file and exposed through
 * FileProvider, and MediaPlayer.create builds a player from that URI. A phrase is ready only after
 * both didCompleteBackendRequest and a matching wantToSay. Playing starts the wrapper, then
 * suspends on a semaphore until the wrapper's completion callback frees a permit.
 */
package com.dorvolio.chesscoach.voice

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.core.content.FileProvider
import com.dorvolio.chesscoach.Coach
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.TranslationLocale
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.sync.Semaphore
import okio.Buffer
import okio.sink

class VoicePhraseImplementation(
    override val id: Int,
    private val coach: Coach,
    private val gameScreenMode: GameScreenMode,
    private val originalPlainText: String,
    private val targetLocale: TranslationLocale,
    private val hasPlayerName: Boolean,
    private val onCompleteSayingPhraseOrCouldNotSay: () -> Unit,
    private val context: Context,
    voiceMediaPlayerCoroutineContext: ExecutorCoroutineDispatcher
): VoicePhrase {

    private var speechMediaFile: File? = null

    private fun getUriFromByteArray(context: Context, byteArray: ByteArray): Uri {
        val cacheFile = File.createTempFile("speech_media", ".mpeg", context.filesDir)
        speechMediaFile = cacheFile
        cacheFile.deleteOnExit()
        // With append set to false, the file is written from scratch. Exactly byteArray.size bytes
        // are written and flushed before the stream closes.
        FileOutputStream(cacheFile, false).sink().use { sink ->
            val buffer = Buffer().apply { write(byteArray, 0, byteArray.size) }
            sink.write(buffer, byteArray.size.toLong())
            sink.flush()
        }
        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared for the app.
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", cacheFile)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun playerFromByteArray(maybeByteArray: ByteArray?): MediaPlayer? {
        val byteArray = maybeByteArray ?: return null
        return try {
            // MediaPlayer.create returns null when it cannot build a player. In that case no
            // player is handed on.
            MediaPlayer.create(context, getUriFromByteArray(context, byteArray))
        } finally {
            // The prepared player keeps its own open descriptor, so the file is no longer needed.
            speechMediaFile?.delete()
            speechMediaFile = null
        }
    }

    private var wantToSayThis: Boolean = false
    private var isCompleteWithSuccessOrError: Boolean = false

    /**
     * The request is marked complete even when no player was made. A phrase whose audio failed can
     * therefore still become ready, and start then finds no player and reports completion at once.
     */
    override fun didCompleteBackendRequest(byteArray: ByteArray) {
        playerFromByteArray(byteArray)?.run {
            voiceMediaPlayer.loaded(this)
        }
        isCompleteWithSuccessOrError = true
    }

    override val isReadyToBePronounced: Boolean
        get() = isCompleteWithSuccessOrError && wantToSayThis

    override val currentCoach: Coach get() = coach
    override val gameScreen: GameScreenMode get() = gameScreenMode
    override val currentOriginalPlainText: String get() = originalPlainText
    override val currentHasPlayerName: Boolean get() = hasPlayerName
    override val currentTargetLocale: TranslationLocale get() = targetLocale

    // All permits start acquired, so acquire() waits until the player signals completion
    private val semaphore: Semaphore = Semaphore(Int.MAX_VALUE, Int.MAX_VALUE)
    /**
     * Each completion callback, whether from finishing, stopping or releasing, frees one permit
     * for maybePlayAndWaitUntilPlayed.
     */
    private var voiceMediaPlayer: VoiceMediaPlayer =
        VoiceMediaPlayerImpl(voiceMediaPlayerCoroutineContext) {
            semaphore.release()
        }

    override fun stop(withFadeOut: Boolean) {
        voiceMediaPlayer.stop(withFadeOut)
    }

    /**
     * Releasing the player also fires its completion, which frees a permit for any suspended play
     * call.
     */
    override fun willRemoveFromQueue() {
        voiceMediaPlayer.release()
        onCompleteSayingPhraseOrCouldNotSay()
    }

    /**
     * The flag is set only on a matching id and is never cleared.
     */
    override fun wantToSay(id: Int): Boolean {
        val wantIt = this.id == id
        if (wantIt) {
            wantToSayThis = true
        }
        return wantIt
    }

    override suspend fun maybePlayAndWaitUntilPlayed() {
        voiceMediaPlayer.start()
        semaphore.acquire()
        onCompleteSayingPhraseOrCouldNotSay()
    }

}
