/*
 * Stateless singleton drag state with no square or coordinates.
 */
package com.dorvolio.chessboard.vm.movesinput

object CBPieceDragDataNone : CBPieceDragData()
