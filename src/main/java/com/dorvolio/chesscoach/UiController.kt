package com.dorvolio.chesscoach

import android.os.Parcelable
import com.dorvolio.chessboard.Piece
import com.dorvolio.chesscoach.locale.LocaleUtils

/**
 * Base of every screen part: takes its slice of AppState, redraws only when that slice changed,
 * and passes each update, animation and capture on to its child controllers after itself.
 * A null slice means the controller draws nothing of its own.
 */
abstract class UiController<State : Parcelable>(
    protected val deviceConfiguration: DeviceConfiguration,
) {
    private var currentState: State? = null
    private val childControllers = mutableListOf<UiController<*>>()

    protected abstract fun extractState(state: AppState): State?

    /**
     * oldState is null on the first draw.
     */
    protected abstract fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils)

    protected open fun doRunAnimation(animation: DrWolfAnimation) {}

    protected open fun doPieceWillBeCaptured(capturedPiece: Piece, animateMoveToCapturedBar: Boolean, gameMode: GameScreenMode) {}

    fun updateUi(state: AppState, localeUtils: LocaleUtils) {
        val newState = extractState(state)
        if (newState != null && newState != currentState) {
            val oldState = currentState
            // Stored first, so a nested update from doUpdateUi compares against the new state.
            currentState = newState
            doUpdateUi(oldState, newState, localeUtils)
        }
        // A copy, since a parent's doUpdateUi may add or remove children.
        childControllers.toList().forEach { it.updateUi(state, localeUtils) }
    }

    fun runAnimation(animation: DrWolfAnimation) {
        doRunAnimation(animation)
        childControllers.toList().forEach { it.runAnimation(animation) }
    }

    fun pieceWillBeCaptured(capturedPiece: Piece, animateMoveToCapturedBar: Boolean, gameMode: GameScreenMode) {
        doPieceWillBeCaptured(capturedPiece, animateMoveToCapturedBar, gameMode)
        childControllers.toList().forEach { it.pieceWillBeCaptured(capturedPiece, animateMoveToCapturedBar, gameMode) }
    }

    /**
     * Called once the activity is gone; releases what the children hold.
     */
    open fun onCleared() {
        childControllers.forEach { it.onCleared() }
    }

    protected fun addChildController(controller: UiController<*>) {
        childControllers += controller
    }

    protected fun removeChildController(controller: UiController<*>) {
        childControllers -= controller
    }

    protected fun getAndRemoveLastChildController(): UiController<*>? = childControllers.removeLastOrNull()
}
