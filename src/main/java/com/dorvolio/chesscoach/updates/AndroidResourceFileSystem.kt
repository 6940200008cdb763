/*
 * Stores downloaded scripts as randomly named files in a private app directory. It reads either
 * those files or bundled raw resources as UTF-8 text. The path inside each handle returned by
 * write is what the paths database keeps and later passes back to read and delete.
 */
package com.dorvolio.chesscoach.updates

import android.content.Context
import com.dorvolio.chesscoach.ensureDirectoryExists
import com.dorvolio.chesscoach.updates.ResourceHandle.AndroidRawResource
import com.dorvolio.chesscoach.updates.ResourceHandle.FileResource
import java.io.File
import java.io.IOException
import java.util.UUID
import okio.ByteString
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

class AndroidResourceFileSystem(
    private val context: Context,
) : ResourceFileSystem {

    private fun getScriptsDir() =
        context.getDir("chess-coach-resources", Context.MODE_PRIVATE)
            .also(::ensureDirectoryExists)

    override fun read(resourceHandle: ResourceHandle): String =
        source(resourceHandle).buffer().use { source -> source.readUtf8() }

    /**
     * The when covers every sealed handle subtype, so adding a subtype requires a branch here.
     */
    private fun source(resourceHandle: ResourceHandle): Source = when (resourceHandle) {
        is FileResource -> File(resourceHandle.path).inputStream().source()
        is AndroidRawResource -> context.resources.openRawResource(resourceHandle.rawResourceId)
            .source()
    }

    @Throws(IOException::class)
    override fun write(data: ByteString): FileResource {
        // A random UUID name means every write creates a new file and never overwrites an earlier
        // version.
        return File(getScriptsDir(), UUID.randomUUID().toString())
            .also { file -> file.sink().buffer().use { sink -> sink.write(data) } }
            .let { FileResource(it.path) }
    }

    /**
     * Exceptions are logged instead of thrown, and a false result from delete is ignored, so a
     * missing file is silently accepted.
     */
    private fun File.deleteSafely() = try {
        delete()
    } catch (throwable: Throwable) {
        Timber.e(throwable, "Cannot delete file $this")
    }

    override fun delete(fileResource: FileResource) {
        File(fileResource.path).deleteSafely()
    }
}
