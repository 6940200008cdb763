/*
 * Wraps a document's content string alone, without an id, as a Parcelable.
 */
package com.dorvolio.chesscoach.database

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class DatabaseDocumentFromClipboard(
    @Json(name = "data") val data: String
) : Parcelable
