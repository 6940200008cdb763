/*
 * Retrofit definitions for the POST requests that send text in the body to the cloud endpoint for
 * translation, speech, or both. Each one sets the platform header, takes the app version as a
 * header, and selects the server action through an action query parameter. That parameter defaults
 * to a CloudAction value, so callers normally leave it out. The raw response body is returned so
 * that callers can read either JSON or binary data, depending on the action.
 */
package com.dorvolio.chesscoach.cloudFunctions

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import okhttp3.RequestBody
import okhttp3.ResponseBody

interface ApiWithStringBody {

    /**
     * Because signature is nullable, Retrofit leaves out the signature query parameter whenever it
     * is null.
     */
    @POST("/")
    @Headers("App-Platform: Android")
    suspend fun getTranslation(
        @Header("App-Version") appVersion: String,
        @Query("action") action: String = CloudAction.GET_TRANSLATION.value,
        @Query("apiKey") apiKey: String,
        @Query("locale") locale: String,
        @Query("gameScreen") gameScreen: String,
        @Query("signature") signature: String?,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    /**
     * Sends the same parameters as getTranslation, plus coach and hasPlayerName.
     */
    @POST("/")
    @Headers("App-Platform: Android")
    suspend fun getTranslationAndSpeech(
        @Header("App-Version") appVersion: String,
        @Query("action") action: String = CloudAction.GET_TRANSLATION_AND_SPEECH.value,
        @Query("apiKey") apiKey: String,
        @Query("locale") locale: String,
        @Query("coach") coach: String,
        @Query("gameScreen") gameScreen: String,
        @Query("hasPlayerName") hasPlayerName: String,
        @Query("signature") signature: String?,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    /**
     * Only this call also sends a version query parameter, which is separate from the App-Version
     * header.
     */
    @POST("/")
    @Headers("App-Platform: Android")
    suspend fun getSpeech(
        @Header("App-Version") appVersion: String,
        @Query("action") action: String = CloudAction.GET_SPEECH.value,
        @Query("version") version: String,
        @Query("apiKey") apiKey: String,
        @Query("locale") locale: String,
        @Query("coach") coach: String,
        @Query("gameScreen") gameScreen: String,
        @Query("hasPlayerName") hasPlayerName: String,
        @Query("signature") signature: String?,
        @Body body: RequestBody,
    ): Response<ResponseBody>
}
