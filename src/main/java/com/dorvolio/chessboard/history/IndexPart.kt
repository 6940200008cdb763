/*
 * Holds an element index and, optionally, a variation index.
 */
package com.dorvolio.chessboard.history

internal data class IndexPart(
    val elementIdx: Int,
    val variationIdx: Int?,
)
