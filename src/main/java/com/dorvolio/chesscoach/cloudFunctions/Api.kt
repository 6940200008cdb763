/*
 * Retrofit definition for the GET request that asks the cloud endpoint to delete a user. It sends
 * the platform and app version as headers and the action and token as query parameters. The
 * response is kept raw inside a Response so that callers can check the status code.
 */
package com.dorvolio.chesscoach.cloudFunctions

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

import okhttp3.ResponseBody

interface Api {

    @GET("/")
    @Headers("App-Platform: Android")
    suspend fun deleteUserRequest(
        @Header("App-Version") appVersion: String,
        @Query("action") action: String = CloudAction.DELETE_USER.value,
        @Query("token") token: String,
    ): Response<ResponseBody>
}
