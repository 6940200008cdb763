/*
 * Sends text to speech, translation and combined translation-and-speech endpoints, plus a
 * delete-user request, through two Retrofit interfaces, and hands each outcome to a callback as a
 * Result. Each public method launches a coroutine on GlobalScope with the IO dispatcher, so it
 * returns at once and the callback runs on that background coroutine. Text requests carry the app
 * version, an API key and a signature made by hashing the text wrapped in a salt. Successful
 * responses go through process, which picks a parser by content type. HTTP errors go through
 * processErrorResponse, which can also tell the coach engine that an app update is needed.
 */
package com.dorvolio.chesscoach.cloudFunctions

import com.dorvolio.chesscoach.BuildConfig
import com.dorvolio.chesscoach.CoachEngine
import com.dorvolio.chesscoach.Opponent
import com.dorvolio.chesscoach.OpponentChallenger
import com.dorvolio.chesscoach.OpponentCoach
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestErrorType.CLIENT_ERROR
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestErrorType.NETWORK_ERROR
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestErrorType.SERVER_ERROR
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestErrorType.UNKNOWN
import com.dorvolio.chesscoach.cloudFunctions.ApiRequestErrorType.UPGRADE_REQUIRED
import com.dorvolio.chesscoach.sha256
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * coachEngine is used only to report an upgrade-required response, and moshi only to build the
 * JSON result adapter.
 */
class AndroidApiRequestManager(
    private val retrofitApi: Api,
    private val retrofitApiWithStringBody: ApiWithStringBody,
    private val coachEngine: CoachEngine,
    moshi: Moshi
) : ApiRequestManager {
    private val salt = "SALT_PLACEHOLDER"

    private val apiKey = "API_KEY_PLACEHOLDER"

    private val cloudApiResultAdapter: JsonAdapter<CloudApiResultJson> = moshi.adapter(CloudApiResultJson::class.java)

    /**
     * The input to sha256 is the salt, then the text, then the salt again, so for text "e4" it
     * hashes salt + "e4" + salt; any change to the salt or this order changes every signature
     * sent.
     */
    private fun String.signature() = (salt + this + salt).sha256()

    /**
     * Chooses the backend id from whichever opponent kind is given; speech and
     * translationAndSpeech send it as the coach parameter.
     */
    private fun Opponent.speechIdOrThrow(): String = when (this) {
        is OpponentChallenger -> challenger.idForBackend
        is OpponentCoach -> coach.idForBackend
    }

    /**
     * Chooses a parser by exact match on the response's media-type string; a missing or unlisted
     * type yields null. The final cast also yields null when the parsed kind is not T, e.g. a JSON
     * body returned to speech, which expects CloudApiResultBinaryData.
     */
    private inline fun <reified T : CloudApiResult> parseResponseBody(body: ResponseBody): T? {
        return when (body.contentType()?.toString()) {
            APPLICATION_JSON.toString() -> cloudApiResultAdapter.fromJson(body.string())
            AUDIO_MPEG.toString() -> CloudApiResultBinaryData(body.bytes())
            BINARY.toString() -> CloudApiResultBinaryData(body.bytes())
            else -> {
                // Only this branch closes the body; the other branches read it fully through
                // string() or bytes().
                body.close()
                null
            }
        } as? T
    }

    /**
     * Reports exactly one Result per response: parsed success, SERVER_ERROR for an empty or
     * unparseable body, or the type mapped from the HTTP status code.
     */
    private suspend inline fun <reified T: CloudApiResult> process(response: Response<ResponseBody>, onComplete: (Result<T>) -> Unit) {
        if (response.isSuccessful) {
            val body = response.body()
            // A successful status with no body counts as a server fault, not a client one.
            if (body == null) {
                onComplete(Result.failure(ApiRequestException(SERVER_ERROR)))
                return
            }
            val result = parseResponseBody<T>(body)
            if (result != null) {
                onComplete(Result.success(result))
            } else {
                onComplete(Result.failure(ApiRequestException(SERVER_ERROR)))
            }
        } else {
            onComplete(Result.failure(ApiRequestException(processErrorResponse(response.code()))))
        }
    }


    /**
     * Unlike the text requests, this call has no timeout and never reports NETWORK_ERROR.
     */
    override fun deleteUser(token: String, onComplete: (Result<CloudApiResultJson>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = runCatching {
                retrofitApi.deleteUserRequest(BuildConfig.VERSION_NAME, token = token)
            }
            // Cancellation must not be swallowed by runCatching
            response.exceptionOrNull()?.let { if (it is CancellationException) throw it }

            if (response.isSuccess) {
                process(response.getOrThrow(), onComplete)
            } else {
                // Any non-cancellation exception thrown by the call, such as an I/O failure, is
                // reported as UNKNOWN.
                onComplete(Result.failure(ApiRequestException(UNKNOWN)))
            }
        }
    }

    /**
     * Here onComplete is a suspending function; the other methods take plain callbacks.
     */
    override fun speech(text: String, locale: String, opponent: Opponent, gameScreen: String, hasPlayerName: String, onComplete: suspend (Result<CloudApiResultBinaryData>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // Limits the request and the handling of its response to SPEECH_TIMEOUT_MS, 5000 ms;
            // on expiry the block returns null instead of throwing.
            val response = withTimeoutOrNull(SPEECH_TIMEOUT_MS) {
                val response = runCatching {
                    retrofitApiWithStringBody.getSpeech(
                        appVersion = BuildConfig.VERSION_NAME,
                        version = "2",
                        apiKey = apiKey,
                        locale = locale,
                        coach = opponent.speechIdOrThrow(),
                        gameScreen = gameScreen,
                        hasPlayerName = hasPlayerName,
                        signature = text.signature(),
                        body = text.toRequestBody("text/plain".toMediaType()),
                    )
                }
                // Cancellation (including the timeout) must not be swallowed by runCatching
                response.exceptionOrNull()?.let { if (it is CancellationException) throw it }

                if (response.isSuccess) {
                    // process is inline, so this lambda is inlined into the coroutine and may call
                    // the suspending onComplete.
                    process<CloudApiResultBinaryData>(response.getOrThrow()) { onComplete(it) }
                }
                if (response.isFailure) {
                    onComplete(Result.failure(ApiRequestException(UNKNOWN)))
                }
                // Returning the Result keeps the block's value non-null, so a null below can only
                // mean the timeout expired.
                response
            }
            // Timeout is reported as NETWORK_ERROR, separate from the UNKNOWN used for exceptions
            // thrown by the call.
            if (response == null) {
                onComplete(Result.failure(ApiRequestException(NETWORK_ERROR)))
            }
        }
    }

    /**
     * Follows the same launch, timeout and cancellation pattern as speech, with
     * TRANSLATION_TIMEOUT_MS and no coach or player-name parameters.
     */
    override fun translate(text: String, locale: String, gameScreen: String, onComplete: (Result<CloudApiResultJson>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = withTimeoutOrNull(TRANSLATION_TIMEOUT_MS) {
                val response = runCatching {
                    retrofitApiWithStringBody.getTranslation(
                        appVersion = BuildConfig.VERSION_NAME,
                        apiKey = apiKey,
                        locale = locale,
                        gameScreen = gameScreen,
                        signature = text.signature(),
                        body = text.toRequestBody("text/plain".toMediaType()),
                    )
                }
                // Cancellation (including the timeout) must not be swallowed by runCatching
                response.exceptionOrNull()?.let { if (it is CancellationException) throw it }

                if (response.isSuccess) {
                    process(response.getOrThrow(), onComplete)
                }
                if (response.isFailure) {
                    onComplete(Result.failure(ApiRequestException(UNKNOWN)))
                }
                response
            }
            if (response == null) {
                onComplete(Result.failure(ApiRequestException(NETWORK_ERROR)))
            }
        }
    }

    /**
     * Same pattern as speech, but allows TRANSLATION_AND_SPEECH_TIMEOUT_MS, 10000 ms, twice the
     * single-step limit, and returns binary audio data through process.
     */
    override fun translationAndSpeech(text: String, locale: String, gameScreen: String, opponent: Opponent, hasPlayerName: String, onComplete: (Result<CloudApiResultBinaryData>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = withTimeoutOrNull(TRANSLATION_AND_SPEECH_TIMEOUT_MS) {
                val response = runCatching {
                    retrofitApiWithStringBody.getTranslationAndSpeech(
                        appVersion = BuildConfig.VERSION_NAME,
                        apiKey = apiKey,
                        locale = locale,
                        coach = opponent.speechIdOrThrow(),
                        gameScreen = gameScreen,
                        hasPlayerName = hasPlayerName,
                        signature = text.signature(),
                        body = text.toRequestBody("text/plain".toMediaType()),
                    )
                }
                // Cancellation (including the timeout) must not be swallowed by runCatching
                response.exceptionOrNull()?.let { if (it is CancellationException) throw it }

                if (response.isSuccess) {
                    process(response.getOrThrow(), onComplete)
                }
                if (response.isFailure) {
                    onComplete(Result.failure(ApiRequestException(UNKNOWN)))
                }
                response
            }
            if (response == null) {
                onComplete(Result.failure(ApiRequestException(NETWORK_ERROR)))
            }
        }
    }

    /**
     * Both BAD_REQUEST and UNAUTHORIZED map to CLIENT_ERROR, and any code not listed maps to
     * UNKNOWN.
     */
    private suspend fun processErrorResponse(code: Int): ApiRequestErrorType {
        return when (code) {
            HttpStatusCode.BAD_REQUEST.code -> CLIENT_ERROR
            HttpStatusCode.UNAUTHORIZED.code -> CLIENT_ERROR
            HttpStatusCode.INTERNAL_SERVER_ERROR.code -> SERVER_ERROR
            // Besides the error type, this case sends AppUpdateRequired to the coach engine, so
            // each upgrade-required response triggers that event again.
            HttpStatusCode.UPGRADE_REQUIRED.code -> UPGRADE_REQUIRED.also {
                coachEngine.onGlobalEvent(CoachEngine.Event.JsGlobalEvent.AppUpdateRequired)
            }
            else -> UNKNOWN
        }
    }

    companion object {
        /**
         * parseResponseBody compares a response's content type against these values by their
         * toString forms.
         */
        private val APPLICATION_JSON = "application/json".toMediaType()
        private val AUDIO_MPEG = "audio/mpeg".toMediaType()
        private val BINARY = "application/octet-stream".toMediaType()


        /**
         * Timeout for a speech request.
         */
        const val SPEECH_TIMEOUT_MS = 5000L

        /**
         * Timeout for a combined translation and speech request.
         */
        const val TRANSLATION_AND_SPEECH_TIMEOUT_MS = 10000L

        /**
         * Timeout for a translation request.
         */
        const val TRANSLATION_TIMEOUT_MS = 5000L
    }
}
