/*
 * Lists opening books by file name, which is also their JSON name, and maps each one to its raw
 * resource through an exhaustive when.
 */
package com.dorvolio.chesscoach

import androidx.annotation.RawRes
import com.squareup.moshi.Json

enum class OpeningBook(val fileName: String) {
    @Json(name = "beginner.bin") BEGINNER("beginner.bin"),
    @Json(name = "balanced.bin") BALANCED("balanced.bin");

    companion object {
        @RawRes
        fun bookResource(openingBook: OpeningBook): Int = when (openingBook) {
            BEGINNER -> R.raw.beginner
            BALANCED -> R.raw.balanced
        }
    }
}
