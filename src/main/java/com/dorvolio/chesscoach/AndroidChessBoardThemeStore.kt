/*
 * Loads the board square style from private preferences, falling back to a default that is chosen
 * once and then saved. A stored ordinal wins. Otherwise a legacy hatched flag decides, and if that
 * is absent new players get PLAIN and others get HATCHED.
 */
package com.dorvolio.chesscoach

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class AndroidChessBoardThemeStore(context: Context) : ChessBoardThemeStore {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("ChessBoardTheme", Context.MODE_PRIVATE)

    override fun loadTheme(isNewPlayer: Boolean) = ChessBoardTheme(
        getPreferredSquareStyle(sharedPreferences)
            ?: defaultSquareStyle(sharedPreferences, isNewPlayer)
    )

    private fun getPreferredSquareStyle(preferences: SharedPreferences) =
        preferences.getInt(KEY_SQUARE_STYLE, Int.MIN_VALUE).let { styleIndex ->
            BoardStyle.values().getOrNull(styleIndex)
        }

    private fun defaultSquareStyle(preferences: SharedPreferences, isNewPlayer: Boolean): BoardStyle {
        val defaultStyle = if (preferences.contains(KEY_BOARD_STYLE_HATCHED)) {
            when (sharedPreferences.getBoolean(KEY_BOARD_STYLE_HATCHED, true)) {
                true -> BoardStyle.HATCHED
                false -> BoardStyle.PLAIN
            }
        } else if (isNewPlayer) {
            BoardStyle.PLAIN
        } else {
            BoardStyle.HATCHED
        }

        // Saving the ordinal makes later loads take the stored path and ignore both isNewPlayer
        // and the legacy flag.
        savePreferredSquareStyle(preferences, defaultStyle)

        return defaultStyle
    }

    private fun savePreferredSquareStyle(preferences: SharedPreferences, squareStyle: BoardStyle) {
        preferences.edit {
            putInt(KEY_SQUARE_STYLE, squareStyle.ordinal)
        }
    }

    companion object {
        // Stores the ordinal of the preferred BoardStyle.
        private const val KEY_SQUARE_STYLE = "square_style"

        // Legacy boolean setting, migrated to KEY_SQUARE_STYLE when no square style is stored yet.
        private const val KEY_BOARD_STYLE_HATCHED = "boardStyleHatched"

        /**
         * A player counts as new when no coach engine state has been saved.
         */
        val PersistentStateManager.PersistentState.isNewPlayer
            get() = this.coachEngineState == null
    }
}
