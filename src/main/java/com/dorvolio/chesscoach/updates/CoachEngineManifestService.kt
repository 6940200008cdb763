/*
 * Retrofit service that fetches the resources manifest JSON from a path relative to the client's
 * base URL.
 */
package com.dorvolio.chesscoach.updates

import retrofit2.http.GET

interface CoachEngineManifestService {
    @GET("v36/resources.json")
    suspend fun getManifest(): ResourcesManifest
}
