/*
 * Sends a phrase to the cloud backend and hands back translated text, spoken audio bytes, or both,
 * through one callback. makeRequest chooses one of three private requests from the two flags, and
 * each request turns its raw result into a (ByteArray?, String?) pair. The combined request gets a
 * single binary blob that is split into a text part and an audio part. When apiRequestManager is
 * null, each private request calls its callback at once with nulls, so the caller still gets an
 * answer.
 */
package com.dorvolio.chesscoach.speech

import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import com.dorvolio.chesscoach.cloudFunctions.CloudApiResultBinaryData
import com.dorvolio.chesscoach.cloudFunctions.CloudApiResultJson
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Manages sending phrases to the cloud for pronunciation & translation
 */
class SpeechGetFromBackendImplementation(private val apiRequestManager: ApiRequestManager?) : SpeechGetFromBackend {

    /**
     * When no translation is requested, the text passed back is the phrase's original plain text,
     * so callers can always show or speak something.
     */
    override fun makeRequest(isTranslationRequired: Boolean,
                             isPronunciationRequired: Boolean,
                             phraseData: PhraseData,
                             didCompleteBackendRequest: (ByteArray?, String?) -> Unit) {
        // The combined case is checked first because the single-flag branches below would
        // otherwise match it and send only half the request.
        if (isTranslationRequired && isPronunciationRequired) {
            makeTranslationAndVoiceRequest(phraseData) { data, translatedText ->
                didCompleteBackendRequest.invoke(data, translatedText)
            }
        } else if (isTranslationRequired) {
            makeTranslationRequest(phraseData) { translatedText ->
                didCompleteBackendRequest.invoke(null, translatedText)
            }
        } else if (isPronunciationRequired) {
            // Pronunciation alone keeps the original text, since the audio is of that untranslated
            // phrase.
            makeVoiceRequest(phraseData) { data ->
                didCompleteBackendRequest.invoke(data, phraseData.originalPlainText)
            }
        } else {
            // Not interested in either
            didCompleteBackendRequest.invoke(null, phraseData.originalPlainText)
        }
    }

    private fun makeTranslationAndVoiceRequest(phraseData: PhraseData,
                                               onCompleteBackendRequestWithSuccessOrError: (ByteArray?, String?) -> Unit) {
        // A null apiRequestManager makes this safe call null, so the elvis at the end reports
        // (null, null) at once.
        apiRequestManager?.translationAndSpeech(
            phraseData.originalPlainText,
            phraseData.targetLocale.value,
            phraseData.gameScreen.idForBackend,
            phraseData.opponent,
            if (phraseData.hasPlayerName) "true" else "false"
        ) { result ->
            val translatedText: String?
            val data: ByteArray?

            if (result.isSuccess) {
                val translationAndSpeechApiResultBinaryData = result.getOrNull() as CloudApiResultBinaryData

                val headerSizeBytes = 4

                // The header is a 4-byte little-endian integer encoding the length of the text that follows, which is the
                // translated text.
                val speechDataOffset = headerSizeBytes + ByteBuffer.wrap(
                    translationAndSpeechApiResultBinaryData.data,
                    0,
                    headerSizeBytes
                ).order(ByteOrder.LITTLE_ENDIAN).int

                // For example, a header value of 5 gives speechDataOffset 9 and text bytes 4..8. A
                // header value of 0 gives the empty range 4..3, so the text is an empty string.
                val translatedTextRange = headerSizeBytes..(speechDataOffset - 1)
                // The text bytes are decoded with String's default charset.
                translatedText = String(translationAndSpeechApiResultBinaryData.data.sliceArray(translatedTextRange))

                // Audio runs from the end of the text to the end of the blob; it is empty if the
                // text fills the blob.
                val speechBinaryDataRange = speechDataOffset..(translationAndSpeechApiResultBinaryData.data.size - 1)
                data = translationAndSpeechApiResultBinaryData.data.sliceArray(speechBinaryDataRange)
            } else {
                // A failed result yields neither text nor audio, so callers must handle both being
                // null.
                translatedText = null
                data = null
            }
            onCompleteBackendRequestWithSuccessOrError(data, translatedText)
        } ?: onCompleteBackendRequestWithSuccessOrError(null, null)
    }

    private fun makeTranslationRequest(phraseData: PhraseData,
                                       onCompleteBackendRequestWithSuccessOrError: (String?) -> Unit) {
        apiRequestManager?.translate(
            phraseData.originalPlainText,
            phraseData.targetLocale.value,
            phraseData.gameScreen.idForBackend
        ) { translateRequestResult ->
            val translatedText = if (translateRequestResult.isSuccess) {
                // The translated text is read from the JSON result's message field.
                val cloudApiResultJson = translateRequestResult.getOrNull() as CloudApiResultJson
                cloudApiResultJson.message
            } else null
            onCompleteBackendRequestWithSuccessOrError(translatedText)
        } ?: onCompleteBackendRequestWithSuccessOrError(null)
    }

    private fun makeVoiceRequest(phraseData: PhraseData,
                                 onCompleteBackendRequestWithSuccessOrError: (ByteArray?) -> Unit) {
        apiRequestManager?.speech(
            phraseData.originalPlainText,
            phraseData.targetLocale.value,
            phraseData.opponent,
            phraseData.gameScreen.idForBackend,
            if (phraseData.hasPlayerName) "true" else "false"
        ) { speechRequestResult ->
            val data = if (speechRequestResult.isSuccess) {
                // Unlike the combined reply, this payload has no length header, so the whole array
                // is audio.
                val cloudApiResultBinaryData = speechRequestResult.getOrNull() as CloudApiResultBinaryData
                cloudApiResultBinaryData.data
            } else null
            onCompleteBackendRequestWithSuccessOrError(data)
        } ?: onCompleteBackendRequestWithSuccessOrError(null)
    }
}
