/*
 * Downloads a URL's whole body into memory and reports failures as IOException.
 */
package com.dorvolio.chesscoach.updates

import java.io.IOException
import okio.ByteString

interface FileFetcher {
    @Throws(IOException::class)
    fun fetch(url: String): ByteString
}
