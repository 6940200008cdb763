/*
 * Loads or clears saved state, which holds an optional CoachEngineState.
 */
package com.dorvolio.chesscoach

interface PersistentStateManager {
    data class PersistentState(
        val coachEngineState: CoachEngineState?,
    )

    fun loadState(): PersistentState
    fun clearState()
}
