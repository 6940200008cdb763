/*
 * Maps each of the twelve colour and kind combinations of a piece to a two-letter image code and a
 * bundled drawable resource to show when that image is unavailable. The code is the colour letter
 * followed by the kind letter, with "n" used for the knight. Callers look up a piece here to get
 * both values at once.
 */
package com.dorvolio.chessboard.vm.loaders

import com.dorvolio.chessboard.Piece
import com.dorvolio.chessboard.PieceKind.BISHOP
import com.dorvolio.chessboard.PieceKind.KING
import com.dorvolio.chessboard.PieceKind.KNIGHT
import com.dorvolio.chessboard.PieceKind.PAWN
import com.dorvolio.chessboard.PieceKind.QUEEN
import com.dorvolio.chessboard.PieceKind.ROOK
import com.dorvolio.chessboard.vm.R
import com.dorvolio.entities.Color.BLACK
import com.dorvolio.entities.Color.WHITE

/**
 * Each key is a newly built Piece, so a lookup finds its entry only when Piece equality compares
 * colour and kind. A combination left out of this list makes the lookup return null.
 */
val fallbackPieceDrawableMap: Map<Piece, ImageCodeAndFallback> = mapOf(
    Piece(WHITE, PAWN) to ImageCodeAndFallback(imageCode = "wp", fallbackResId = R.drawable.neo_wp),
    Piece(BLACK, PAWN) to ImageCodeAndFallback(imageCode = "bp", fallbackResId = R.drawable.neo_bp),

    Piece(WHITE, KNIGHT) to ImageCodeAndFallback(imageCode = "wn", fallbackResId = R.drawable.neo_wn),
    Piece(BLACK, KNIGHT) to ImageCodeAndFallback(imageCode = "bn", fallbackResId = R.drawable.neo_bn),

    Piece(WHITE, BISHOP) to ImageCodeAndFallback(imageCode = "wb", fallbackResId = R.drawable.neo_wb),
    Piece(BLACK, BISHOP) to ImageCodeAndFallback(imageCode = "bb", fallbackResId = R.drawable.neo_bb),

    Piece(WHITE, ROOK) to ImageCodeAndFallback(imageCode = "wr", fallbackResId = R.drawable.neo_wr),
    Piece(BLACK, ROOK) to ImageCodeAndFallback(imageCode = "br", fallbackResId = R.drawable.neo_br),

    Piece(WHITE, QUEEN) to ImageCodeAndFallback(imageCode = "wq", fallbackResId = R.drawable.neo_wq),
    Piece(BLACK, QUEEN) to ImageCodeAndFallback(imageCode = "bq", fallbackResId = R.drawable.neo_bq),

    Piece(WHITE, KING) to ImageCodeAndFallback(imageCode = "wk", fallbackResId = R.drawable.neo_wk),
    Piece(BLACK, KING) to ImageCodeAndFallback(imageCode = "bk", fallbackResId = R.drawable.neo_bk),
)
