/*
 * Parcelable training screen state wrapping one GameState, defaulting to a fresh one.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TrainingScreenState(val gameState: GameState = GameState()) : Parcelable
