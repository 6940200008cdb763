/*
 * Describes a Crazyhouse drop move: a piece placed on a square, tagged with the CRAZY_HOUSE
 * variant.
 */
package com.dorvolio.chessboard.variants.crazyhouse

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.Square
import com.dorvolio.chessboard.Variant
import com.dorvolio.chessboard.VariantSpecificRawMove

public data class CrazyHouseRawMoveDrop(
    public val piece: Piece,
    public val at: Square,
) : VariantSpecificRawMove(
    Variant.CRAZY_HOUSE,
)
