@file:JvmName("AnimatedPieceKt")

package com.dorvolio.chesscoach.board.view.viewlayers

// Spring stiffness used while a piece follows the drag position
internal const val STIFFNESS_DRAG = 50_000f

// Multiplies the move stiffness when a dragged piece is dropped
internal const val STIFFNESS_PIECE_DROP_MULTIPLIER = 8
