/*
 * Pairs a board square with a highlight color, readable from JSON through Moshi and passable as an
 * Android Parcelable.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.dorvolio.chessboard.Square
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@JsonClass(generateAdapter = true)
@Parcelize
data class HighlightedSquare(
    @TypeParceler<Square, SquareParceler> val square: Square,
    val color: SquareHighlightColor
) : Parcelable
