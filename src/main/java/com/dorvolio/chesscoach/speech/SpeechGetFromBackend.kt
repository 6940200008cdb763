/*
 * Declares the backend call that fetches audio and translation for one phrase and returns both,
 * each possibly null, through a callback.
 */
package com.dorvolio.chesscoach.speech

interface SpeechGetFromBackend {

    /**
     * Request text-to-speech and translation.
     */
    fun makeRequest(
        isTranslationRequired: Boolean,
        isPronunciationRequired: Boolean,
        phraseData: PhraseData,
        didCompleteBackendRequest: (maybeAudioData: ByteArray?, maybeTranslationText: String?) -> Unit
    )
}
