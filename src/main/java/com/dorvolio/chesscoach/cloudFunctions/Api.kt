package com.dorvolio.chesscoach.cloudFunctions

import ed.Response

import gd.GET
import gd.Header
import gd.Headers
import gd.Query

import sc.ResponseBody

interface Api {

    /**
     * Calls go to the root path, and the action query selects the operation.
     */
    @GET("/")
    @Headers("App-Platform: Android")
    suspend fun deleteUserRequest(
        @Header("App-Version") appVersion: String,
        @Query("action") action: String = CloudAction.DELETE_USER.value,
        @Query("token") token: String,
    ): Response<ResponseBody>
}
