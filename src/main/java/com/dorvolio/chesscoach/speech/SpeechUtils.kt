/*
 * Declares the speech helpers: turning audio bytes into a MediaPlayer, deciding whether a phrase
 * may be spoken aloud in the current screen state, and classifying how far a Phrase's translation
 * has got.
 */
package com.dorvolio.chesscoach.speech

import android.content.Context
import android.media.MediaPlayer
import com.dorvolio.chesscoach.BottomHudButton
import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.RemoteConfigState
import com.dorvolio.chesscoach.TranslationLocale

interface SpeechUtils {

    fun playerFromByteArray(context: Context?, maybeByteArray: ByteArray?): MediaPlayer?
    fun canPronouncePhrase(forGameScreenMode: GameScreenMode, targetLocale: TranslationLocale, haveSpeakingMode: Boolean, context: Context, activeGameScreenMode: GameScreenMode?, activeHudButton: BottomHudButton, remoteConfigState: RemoteConfigState, soundVolume: SoundVolume): Boolean
    fun isTranslationRequired(phrase: Phrase): Boolean
    fun isPhraseTranslationComplete(phrase: Phrase): Boolean
    fun translationRequiresLinkification(phrase: Phrase): Boolean
}
