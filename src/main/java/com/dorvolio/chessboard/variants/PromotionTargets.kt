/*
 * Sets of piece kinds a pawn may promote to, from every standard choice down to queen only.
 */
package com.dorvolio.chessboard.variants

import com.dorvolio.chessboard.PieceKind

enum class PromotionTargets(
    val targets: Sequence<PieceKind>,
) {
    ALL_STANDARD(
        sequenceOf(
            PieceKind.QUEEN,
            PieceKind.KNIGHT,
            PieceKind.ROOK,
            PieceKind.BISHOP,
        ),
    ),
    QUEEN(sequenceOf(PieceKind.QUEEN)),
}
