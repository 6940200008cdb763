/*
 * Reads, writes and deletes script bytes by handle. Writes always produce file resources, while
 * reads also accept bundled raw resources.
 */
package com.dorvolio.chesscoach.updates

import com.dorvolio.chesscoach.updates.ResourceHandle.FileResource
import java.io.IOException
import okio.ByteString

interface ResourceFileSystem {
    fun read(resourceHandle: ResourceHandle): String

    @Throws(IOException::class)
    fun write(data: ByteString): FileResource
    fun delete(fileResource: FileResource)
}
