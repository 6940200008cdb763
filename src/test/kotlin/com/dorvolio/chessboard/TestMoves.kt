package com.dorvolio.chessboard

import com.dorvolio.chessboard.san.convertSanToRawMove
import com.dorvolio.chessboard.variants.Position

/** Plays the SAN moves one after another from this position. */
fun <P : Position<P>> P.play(vararg sanMoves: String): P =
    sanMoves.fold(this) { position, san -> position.apply(position.convertSanToRawMove(san)!!).position }

fun sq(name: String): Square = SquareFromStringHelper.squareFromStr(name)
