/*
 * Fetches files with a synchronous OkHttp call, which blocks the calling thread until the body is
 * read.
 */
package com.dorvolio.chesscoach.updates

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.ByteString

class OkHttpFileFetcher(
    private val okHttpClient: OkHttpClient,
) : FileFetcher {
    @Throws(IOException::class)
    override fun fetch(url: String): ByteString {
        val request = Request.Builder()
            .get()
            .url(url)
            .build()

        // use closes the response and its body even when the status check throws.
        return okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                // Any status outside 200 to 299, for example 404, becomes an IOException carrying
                // the code.
                throw IOException("Unexpected HTTP response code ${response.code}")
            }
            response.body!!.byteString()
        }
    }
}
