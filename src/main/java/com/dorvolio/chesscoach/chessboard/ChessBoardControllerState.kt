/*
 * Holds a snapshot of the board controller's state and turns it into and out of an Android Parcel
 * by hand. writeToParcel and Creator.createFromParcel must write and read the fields in exactly
 * the same order, because a Parcel carries no field names.
 */
package com.dorvolio.chesscoach.chessboard

import android.os.Parcel
import android.os.Parcelable

import com.dorvolio.chesscoach.AppSettings
import com.dorvolio.chesscoach.Arrow
import com.dorvolio.chesscoach.ChessGameState
import com.dorvolio.chesscoach.HighlightedSquare
import kotlinx.parcelize.parcelableCreator

data class ChessBoardControllerState(
    val gameState: ChessGameState?,
    val highlightedSquares: List<HighlightedSquare>,
    val arrows: List<Arrow>,
    val isChessBoardActive: Boolean,
    val settings: AppSettings,
    val showCapturedPieces: Boolean,
    val haveTranslationError: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A leading 0 or 1 flag tells the reader whether a game state follows, so a null gameState
        // writes nothing else.
        if (gameState == null) {
            writeInt(0)
        } else {
            writeInt(1)
            gameState.writeToParcel(out, flags)
        }
        // Lists are written as their size followed by the items
        writeInt(highlightedSquares.size)
        for (square in highlightedSquares) square.writeToParcel(out, flags)
        writeInt(arrows.size)
        for (arrow in arrows) arrow.writeToParcel(out, flags)
        // Booleans are stored as ints, and the reader treats any non-zero value as true.
        writeInt(if (isChessBoardActive) 1 else 0)
        settings.writeToParcel(out, flags)
        writeInt(if (showCapturedPieces) 1 else 0)
        writeInt(if (haveTranslationError) 1 else 0)
    }

    class Creator : Parcelable.Creator<ChessBoardControllerState> {

        override fun createFromParcel(parcel: Parcel): ChessBoardControllerState = with(parcel) {
            // Each read mirrors a write step above; moving or adding one line on either side
            // shifts every later value.
            val gameState = if (readInt() == 0) null else ChessGameState.CREATOR.createFromParcel(parcel)
            // The size int read first sets how many items MutableList creates, for example 3 reads
            // three HighlightedSquare entries in a row.
            val highlightedSquares = MutableList(readInt()) { parcelableCreator<HighlightedSquare>().createFromParcel(parcel) }
            val arrows = MutableList(readInt()) { Arrow.CREATOR.createFromParcel(parcel) }
            val isChessBoardActive = readInt() != 0
            val settings = AppSettings.CREATOR.createFromParcel(parcel)
            val showCapturedPieces = readInt() != 0
            val haveTranslationError = readInt() != 0
            ChessBoardControllerState(
                gameState, highlightedSquares, arrows, isChessBoardActive, settings, showCapturedPieces, haveTranslationError
            )
        }

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<ChessBoardControllerState?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChessBoardControllerState> = Creator()
    }
}
