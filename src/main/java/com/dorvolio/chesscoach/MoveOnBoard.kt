/*
 * Holds one move as origin square, destination square and an optional promotion piece, readable
 * from JSON and passable in Android parcels.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.dorvolio.chessboard.PieceKind
import com.dorvolio.chessboard.Square
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<Square, SquareParceler>
@JsonClass(generateAdapter = true)
data class MoveOnBoard(
    @Json(name = "from") val from: Square,
    @Json(name = "to") val to: Square,
    @Json(name = "promotion") val promotion: PieceKind?
) : Parcelable
