package com.dorvolio.chessboard.di

import com.dorvolio.chessboard.vm.listeners.CBInvalidMoveListener
import com.dorvolio.chessboard.vm.listeners.CBInvalidMoveLogError

object CBModuleDefaults {
    /**
     * Returns the shared CBInvalidMoveLogError object, so every caller gets the same listener.
     */
    fun logInvalidMoves(): CBInvalidMoveListener{
        return CBInvalidMoveLogError
    }
}
