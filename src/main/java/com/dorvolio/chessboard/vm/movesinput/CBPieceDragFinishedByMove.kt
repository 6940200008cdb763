/*
 * Singleton drag state that holds no data and is told apart by type alone.
 */
package com.dorvolio.chessboard.vm.movesinput

object CBPieceDragFinishedByMove : CBPieceDragData()
