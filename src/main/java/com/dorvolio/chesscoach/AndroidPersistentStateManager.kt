/*
 * Loads and clears the coach engine's saved state, which is kept as a single string under one key
 * in a private preferences file.
 */
package com.dorvolio.chesscoach

import android.content.Context
import androidx.core.content.edit

public class AndroidPersistentStateManager(val context: Context) : PersistentStateManager {

    private val sharedPreferences = context.getSharedPreferences("PersistentStateManager", Context.MODE_PRIVATE)

    private fun coachState(): CoachEngineState? =
        sharedPreferences.getString(KEY_COACH_STATE, null)?.let(::CoachEngineState)

    override fun clearState() {
        // Writing null removes the key, so coachState returns null and loadState then wraps null.
        sharedPreferences.edit { putString(KEY_COACH_STATE, null) }
    }

    override fun loadState() = PersistentStateManager.PersistentState(coachState())

    private companion object {
        const val KEY_COACH_STATE = "coach"
    }
}
