/*
 * Decoded TCN symbol naming the piece kind to drop.
 */
package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.PieceKind

internal class TcnDrop(val kind: PieceKind) : TcnMove()
