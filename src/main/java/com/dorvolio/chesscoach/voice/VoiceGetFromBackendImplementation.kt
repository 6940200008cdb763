/*
 * Fetches speech audio for a phrase from the backend on a background coroutine and limits how long
 * it waits. makeRequest launches on the IO dispatcher and wraps request in withTimeoutOrNull.
 * request sends the phrase's text, locale, coach, screen and player-name flag to
 * ApiRequestManager.speech. It maps both the error path and a null success value to a null
 * callback argument. A timeout is logged to analytics and also yields null, so callers see null
 * for every kind of failure.
 */
package com.dorvolio.chesscoach.voice

import androidx.annotation.VisibleForTesting
import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class VoiceGetFromBackendImplementation(
    private val apiRequestManager: ApiRequestManager,
    private val analytics: Analytics,
) : VoiceGetFromBackend {

    @VisibleForTesting
    suspend fun request(
        voicePhrase: VoicePhrase,
        onCompleteBackendRequestWithSuccessOrError: suspend (ByteArray?) -> Unit
    ) {
        apiRequestManager.speech(
            instruction = voicePhrase.currentOriginalPlainText,
            targetLocale = voicePhrase.currentTargetLocale.value,
            coach = voicePhrase.currentCoach.idForBackend,
            gameScreen = voicePhrase.gameScreen.idForBackend,
            hasPlayerName = voicePhrase.currentHasPlayerName.toString(),
            onError = {
                onCompleteBackendRequestWithSuccessOrError(null)
            },
            onSuccess = {
                if (it == null) {
                    onCompleteBackendRequestWithSuccessOrError(null)
                } else {
                    onCompleteBackendRequestWithSuccessOrError(it)
                }
            }
        )

    }

    override fun makeRequest(
        voicePhrase: VoicePhrase,
        onCompleteBackendRequestWithSuccessOrError: suspend (ByteArray?) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val timeout = withTimeoutOrNull(SPEECH_TIMEOUT_MS) {
                request(voicePhrase, onCompleteBackendRequestWithSuccessOrError)
            }

            // Null only after the 5000 ms SPEECH_TIMEOUT_MS cancels the block, since request
            // itself returns Unit.
            if (timeout == null) {
                analytics.serverApiError("Timeout error while making voice backend request.")
                onCompleteBackendRequestWithSuccessOrError(null)
            }
        }
    }

    companion object {
        const val SPEECH_TIMEOUT_MS = 5000L
    }
}
