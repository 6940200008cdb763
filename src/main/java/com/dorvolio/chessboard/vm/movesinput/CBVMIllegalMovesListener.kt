/*
 * Callback with one no-argument hook, used to report an illegal move.
 */
package com.dorvolio.chessboard.vm.movesinput

interface CBVMIllegalMovesListener {
    fun onIllegalMove()
}
