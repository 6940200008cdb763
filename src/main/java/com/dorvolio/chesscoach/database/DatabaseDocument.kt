/*
 * Holds one stored document, its id and its content as a single string, passable through a Parcel
 * and readable by Moshi.
 */
package com.dorvolio.chesscoach.database

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DatabaseDocument(
    @Json(name = "documentId") val documentId: String,
    @Json(name = "data") val data: String
) : Parcelable
