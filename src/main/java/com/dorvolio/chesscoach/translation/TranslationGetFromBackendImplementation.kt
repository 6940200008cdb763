/*
 * Requests a translation from the backend on a background coroutine and limits how long it waits.
 * makeRequest launches on the IO dispatcher and runs request inside withTimeoutOrNull. request
 * passes the phrase's text, locale value and screen id to ApiRequestManager.translate and hands
 * that result to the caller's callback. On timeout the error is reported to analytics and the
 * callback receives null.
 */
package com.dorvolio.chesscoach.translation

import androidx.annotation.VisibleForTesting
import com.dorvolio.chesscoach.Analytics
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestManager
import com.dorvolio.chesscoach.cloudFunctions.CloudApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class TranslationGetFromBackendImplementation(
    private val apiRequestManager: ApiRequestManager,
    private val analytics: Analytics,
) : TranslationGetFromBackend {
    override fun makeRequest(
        translationPhrase: TranslationPhrase,
        onCompleteBackendRequestWithSuccessOrError: (CloudApiResult?) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val timeout = withTimeoutOrNull(TRANSLATION_TIMEOUT_MS) {
                request(translationPhrase, onCompleteBackendRequestWithSuccessOrError)
            }

            // request returns Unit, so null here means only that the 5000 ms
            // TRANSLATION_TIMEOUT_MS limit cancelled the block.
            if (timeout == null) {
                analytics.serverApiError("Timeout error while making translation backend request.")
                onCompleteBackendRequestWithSuccessOrError(null)
            }
        }
    }

    /**
     * Public only for tests; calling it directly skips both the IO dispatcher and the timeout.
     */
    @VisibleForTesting
    suspend fun request(
        translationPhrase: TranslationPhrase,
        onCompleteBackendRequestWithSuccessOrError: (CloudApiResult?) -> Unit
    ) {
        apiRequestManager.translate(
            instruction = translationPhrase.originalPlainText,
            targetLocale = translationPhrase.targetLocale.value,
            gameScreen = translationPhrase.gameScreen.idForBackend,
        ) {
            if (it == null) {
                onCompleteBackendRequestWithSuccessOrError(null)
            } else {
                onCompleteBackendRequestWithSuccessOrError(it)
            }
        }
    }

    companion object {
        const val TRANSLATION_TIMEOUT_MS = 5000L
    }
}
