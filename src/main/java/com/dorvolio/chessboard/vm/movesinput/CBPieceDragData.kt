/*
 * Sealed root of piece drag states, letting when-expressions over them be exhaustive.
 */
package com.dorvolio.chessboard.vm.movesinput

sealed class CBPieceDragData
