/*
 * Turns the int stored under one key of the "PersistentStateManager" preferences file into its
 * decimal string form, kept under the same key. run does nothing when the key is absent.
 */
package com.dorvolio.chesscoach.migrations

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

// Rewrites the stored estimated rating from an int preference to a string preference.
class StringifyEstimatedRatingMigration(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("PersistentStateManager", Context.MODE_PRIVATE)

    fun run() {
        if (!prefs.contains(KEY_ESTIMATED_RATING)) {
            return
        }

        // The 0 default is not reached because contains was checked above. For example, a stored
        // 1500 becomes "1500".
        val ratingInt = prefs.getInt(KEY_ESTIMATED_RATING, 0)

        // The edit extension applies the remove and the put together as one batch.
        prefs.edit {
            remove(KEY_ESTIMATED_RATING)
            putString(KEY_ESTIMATED_RATING, ratingInt.toString())
        }
    }

    companion object {
        const val KEY_ESTIMATED_RATING = "estimatedRating"
    }
}
