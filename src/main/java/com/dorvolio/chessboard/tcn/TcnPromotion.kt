/*
 * TcnMove holding a promotion's file offset and its target piece kind.
 */
package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.PieceKind

internal class TcnPromotion(val dFile: Int, val kind: PieceKind) : TcnMove()
