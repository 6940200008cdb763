/*
 * Pairs a document's identifier with its data, which DocumentProcessor parses as JSON text.
 */
package com.dorvolio.chesscoach

data class Document(
    val id: String,
    val data: String,
)
