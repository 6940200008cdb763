/*
 * Turns each opening book's raw resource into a file under the app's files directory and remembers
 * that file per book. getOpeningBookFile is synchronized, so calls on one instance run one at a
 * time. It makes sure the directory exists and returns a cached file if there is one. Otherwise it
 * copies the resource into a temp file and renames that to the book's file name only after the
 * copy finishes.
 */
package com.dorvolio.chesscoach.chessExplanationEngine

import android.content.Context
import com.dorvolio.chesscoach.OpeningBook
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

/**
 * Usage:
 * use `getOpeningBookFile` to retrieve the file location for the book. The assets will be copied to `{appSpecificDir}/opening_books/{openingBook.fileName}` on
 * first call
 *
 * Thread: can create (and copy necessary files) in background
 */
class OpeningBooksStore(
    private val context: Context
) {
    private val booksDir = File(context.filesDir, "opening_books")

    private val bookToFileMapCache = mutableMapOf<OpeningBook, File>()

    private fun assetBookSource(openingBook: OpeningBook): BufferedSource {
        val inputStream = context.resources.openRawResource(OpeningBook.bookResource(openingBook))
        return inputStream.source().buffer()
    }

    @Synchronized
    fun getOpeningBookFile(openingBook: OpeningBook): File? {
        // Runs outside the try, so a directory that cannot be created throws IllegalStateException
        // instead of returning null.
        check(booksDir.exists() || booksDir.mkdirs()) {
            "Failed to create opening books dir at ${booksDir.absolutePath}"
        }

        try {
            bookToFileMapCache[openingBook]?.let { return it }

            val bookFile = File(booksDir, openingBook.fileName)

            // An existing file is reused as is, without being compared to the resource.
            if (!bookFile.exists()) {
                val tempFile = File(booksDir, "${openingBook.fileName}.tmp")
                tempFile.sink().use { outputFile ->
                    assetBookSource(openingBook).use { inputAssetFile ->
                        inputAssetFile.readAll(outputFile)
                    }
                }
                if (!tempFile.renameTo(bookFile)) {
                    throw IOException("Failed to move opening book to ${bookFile.absolutePath}")
                }
            }

            bookToFileMapCache[openingBook] = bookFile

            return bookFile
        } catch (fileNotFoundException: FileNotFoundException) {
            val bookFile = File(booksDir, openingBook.fileName)
            return if (!bookFile.exists()) null
            else bookFile
        }
    }
}
