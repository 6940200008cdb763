/*
 * Holds the whole game screen state as one immutable, parcelable value, so it can be saved and
 * restored through a Bundle. Its defaults describe a fresh screen: empty chats and annotations, no
 * game loaded, and a visible board.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.dorvolio.chessboard.Square
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/**
 * Parcelize writes and reads every Square, including those in highlights, through SquareParceler.
 */
@Parcelize
@TypeParceler<Square, SquareParceler>()
data class GameState(
        val haveTranslationError: Boolean = false,
        val isOnboarding: Boolean = false,
        val isPortraitHidden: Boolean = false,
        val gameChat: ChatState = ChatState(),
        val onboardingChat: ChatState = ChatState(),
        val highlights: List<Square> = emptyList(),
        val arrows: List<Arrow> = emptyList(),
        val game: ChessGameState? = null,
        val boardIsVisible: Boolean = true,
        val gameButtons: GameButtons? = null,
        val hintRequestState: HintRequestState = HintRequestState.NONE,
        ) : Parcelable
