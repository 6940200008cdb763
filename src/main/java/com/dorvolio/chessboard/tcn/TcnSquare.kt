/*
 * TcnMove that wraps a single board Square.
 */
package com.dorvolio.chessboard.tcn

import com.dorvolio.chessboard.Square

internal class TcnSquare(val square: Square) : TcnMove()
