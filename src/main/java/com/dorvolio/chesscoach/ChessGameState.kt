/*
 * Holds what the board shows and allows: orientation, player color, position, several flags, the
 * legal moves and which kind of update produced the state. Moshi maps the fields through their
 * @Json names, while writeToParcel and the CREATOR companion hand-write the parcel format. The two
 * parcel methods must stay in lockstep. Each field is written and read in the same order and
 * encoding, so changing one side without the other shifts every later read.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.chessboard.variants.standard.StandardPosition
import com.dorvolio.entities.Color
import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class ChessGameState(
    @Json(name = "flip_board")
    val isBoardFlipped: Boolean,
    @Json(name = "player")
    val playerColor: Color,
    @Json(name = "position")
    val position: StandardPosition,
    @Json(name = "isBlackPawnStars")
    val isBlackPawnStars: Boolean,
    @Json(name = "interaction_enabled")
    val isBoardInteractionEnabled: Boolean,
    @Json(name = "canMoveCharacterPieces")
    val canMoveDrWolfPieces: Boolean,
    @Json(name = "chessGameStateSource")
    val chessGameStateSource: ChessGameStateSource,
    @Json(name = "legalMoves")
    val legalMoves: List<MoveOnBoard>,
    @Json(name = "isMeltAnimation")
    val isMeltAnimation: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (isBoardFlipped) 1 else 0)
        // Enums are written by name and rebuilt with valueOf, so renaming a constant makes valueOf
        // throw for parcels that hold the old name.
        parcel.writeString(playerColor.name)
        // Paired with StandardPositionParceler.create at the same point in createFromParcel.
        StandardPositionParceler.write(obj = position, parcel = parcel, flags = flags)
        parcel.writeInt(if (isBlackPawnStars) 1 else 0)
        parcel.writeInt(if (isBoardInteractionEnabled) 1 else 0)
        parcel.writeInt(if (canMoveDrWolfPieces) 1 else 0)
        parcel.writeString(chessGameStateSource.name)
        // The move count precedes the moves so that createFromParcel knows how many to read
        parcel.writeInt(legalMoves.size)
        legalMoves.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isMeltAnimation) 1 else 0)
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChessGameState> {
        override fun createFromParcel(parcel: Parcel): ChessGameState {
            return ChessGameState(
                isBoardFlipped = parcel.readInt() != 0,
                playerColor = Color.valueOf(parcel.readString()!!),
                position = StandardPositionParceler.create(parcel),
                isBlackPawnStars = parcel.readInt() != 0,
                isBoardInteractionEnabled = parcel.readInt() != 0,
                canMoveDrWolfPieces = parcel.readInt() != 0,
                chessGameStateSource = ChessGameStateSource.valueOf(parcel.readString()!!),
                legalMoves = mutableListOf<MoveOnBoard>().apply {
                    // Reads the count first and then builds each MoveOnBoard with its Parcelize
                    // creator; a count of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<MoveOnBoard>().createFromParcel(parcel))
                    }
                },
                isMeltAnimation = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ChessGameState?> {
            return arrayOfNulls(size)
        }
    }
}
