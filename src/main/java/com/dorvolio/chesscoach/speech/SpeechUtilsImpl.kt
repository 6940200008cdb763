/*
 * Implements the speech helpers. Audio bytes are written to a temp file under filesDir, exposed
 * through a FileProvider URI and opened with MediaPlayer.create, and only the most recent file is
 * tracked for deletion. canPronouncePhrase chains configuration, screen, volume and connectivity
 * checks and returns false at the first one that fails. The remaining methods are pure predicates
 * over a Phrase's locale and state flags.
 */
package com.dorvolio.chesscoach.speech

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.core.content.FileProvider
import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.TranslationLocale
import com.dorvolio.chesscoach.isInternetConnectionAvailable
import com.dorvolio.chesscoach.remoteConfig.ExperimentValue
import java.io.File
import java.io.FileOutputStream
import okio.Buffer
import okio.sink

class SpeechUtilsImpl : SpeechUtils {
    private var lastOutputFile: File? = null

    private fun getUriFromByteArray(context: Context, byteArray: ByteArray): Uri {
        // Each call writes a new file in filesDir and deletes the one written by the previous call;
        // a player already prepared from it keeps its open descriptor.
        lastOutputFile?.delete()
        // createTempFile inserts a random part between prefix and suffix, so successive files
        // don't collide.
        val outputFile = File.createTempFile("speech_media", ".mpeg", context.filesDir)
        lastOutputFile = outputFile

        // clean up
        outputFile.deleteOnExit()
        // false truncates instead of appending, and use closes the sink even if the write throws.
        FileOutputStream(outputFile, false).sink().use {
            Buffer().apply {
                write(byteArray, 0, byteArray.size)
                // Moves the whole array from the buffer into the file sink in one write, then
                // flushes it to disk.
                it.write(this, byteArray.size.toLong())
                it.flush()
            }
        }

        // The authority must match a FileProvider declared with packageName + ".provider";
        // otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.packageName + ".provider", outputFile)
    }

    private fun canUsePronunciationFor(targetLocale: TranslationLocale, remoteConfigState: RemoteConfigState): Boolean {
        // English is always allowed, and other locales are allowed only when the voice-mode
        // experiment is VARIANT.
        if (targetLocale == TranslationLocale.EN) {
            return true
        }

        if (remoteConfigState.remoteConfig.experimentVoiceModeAllLanguages == ExperimentValue.VARIANT) {
            return true
        }

        return false
    }

    override fun canPronouncePhrase(forGameScreenMode: GameScreenMode,
                                    targetLocale: TranslationLocale,
                                    haveSpeakingMode: Boolean,
                                    context: Context,
                                    activeGameScreenMode: GameScreenMode?,
                                    activeHudButton: BottomHudButton,
                                    remoteConfigState: RemoteConfigState,
                                    soundVolume: SoundVolume,
    ): Boolean {
        if (!canUsePronunciationFor(targetLocale, remoteConfigState)) {
            return false
        }

        if (!haveSpeakingMode) {
            return false
        }

        if (activeGameScreenMode != forGameScreenMode) {
            return false
        }

        // In PLAY mode speech is allowed only while the GAME HUD button is active, and other modes
        // skip this check. For example, PLAY with a different button returns false even with
        // volume and network available.
        if (forGameScreenMode == GameScreenMode.PLAY && activeHudButton != BottomHudButton.GAME) {
            return false
        }

        // This is an exact comparison, so any nonzero device volume passes.
        if (soundVolume.deviceVolume() == 0F) {
            return false
        }

        // Connectivity is checked last, after all the in-memory conditions.
        if (!isInternetConnectionAvailable(context)) {
            return false
        }

        return true
    }

    override fun isTranslationRequired(phrase: Phrase): Boolean {
        // A phrase whose target locale differs from its locale still needs no translation if the
        // user chose to continue in English.
        return phrase.phraseData.targetLocale != phrase.phraseData.locale &&
                !phrase.wantToContinueWithEnglishLanguage
    }

    override fun isPhraseTranslationComplete(phrase: Phrase): Boolean {
        // Skipping counts as complete whatever the backend state is. Otherwise both the finished
        // backend request and wantToSayThis are required.
        return (phrase.backendRequestComplete && phrase.wantToSayThis) ||
               phrase.wantToSkipThis
    }

    override fun playerFromByteArray(context: Context?, maybeByteArray: ByteArray?): MediaPlayer? {
        context ?: return null
        maybeByteArray ?: return null

        // MediaPlayer.create returns null when creation fails, so null can come back even with
        // non-null inputs.
        return MediaPlayer.create(context, getUriFromByteArray(context, maybeByteArray))
    }

    override fun translationRequiresLinkification(phrase: Phrase): Boolean {
        // The cases are tried in order, so only a phrase that is not skipped, has a translation
        // result, is not continuing in English and has differing locales yields true.
        return when {
            phrase.wantToSkipThis -> false

            phrase.translationResult == null -> false

            phrase.wantToContinueWithEnglishLanguage -> false

            phrase.phraseData.targetLocale != phrase.phraseData.locale -> true

            else -> false
        }
    }
}
