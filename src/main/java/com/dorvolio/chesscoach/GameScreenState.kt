/*
 * Parcelable screen state: either the splash screen or a game view carrying chat, highlighted
 * squares, arrows and an optional chess game state.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable

import com.dorvolio.chessboard.Square

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

sealed class GameScreenState : Parcelable {

    @Parcelize
    object SplashScreen : GameScreenState()

    @Parcelize
    @TypeParceler<Square, SquareParceler>()
    data class Game(
        val chat: List<ChatElement> = emptyList(),
        val highlights: List<Square> = emptyList(),
        val arrows: List<Arrow> = emptyList(),
        val game: ChessGameState? = null
    ) : GameScreenState()
}
