/*
 * Stores how many pawns, queens, rooks, knights and bishops one side has captured, and parcels
 * those five counts. countForType looks up a count by PieceKind, while writeToParcel and CREATOR
 * move the counts through a Parcel in a fixed positional order.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.chessboard.PieceKind

data class CapturedPiecesForColor(
    val pawns: Int,
    val queens: Int,
    val rooks: Int,
    val knights: Int,
    val bishops: Int,
) : Parcelable {

    fun countForType(pieceKind: PieceKind): Int {
        return when (pieceKind) {
            PieceKind.PAWN -> pawns
            PieceKind.KNIGHT -> knights
            PieceKind.BISHOP -> bishops
            PieceKind.ROOK -> rooks
            PieceKind.QUEEN -> queens
            // No king count is stored, so asking for KING throws IllegalStateException through
            // error().
            PieceKind.KING -> error("King can not be captured")
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order here is pawns, queens, rooks, knights, bishops, not the constructor-like order
     * countForType uses. Swapping any two writes would silently exchange those counts on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pawns)
        dest.writeInt(queens)
        dest.writeInt(rooks)
        dest.writeInt(knights)
        dest.writeInt(bishops)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CapturedPiecesForColor> =
            object : Parcelable.Creator<CapturedPiecesForColor> {
                // The five reads fill the constructor by position, so they line up with the write
                // order in writeToParcel.
                override fun createFromParcel(source: Parcel): CapturedPiecesForColor =
                    CapturedPiecesForColor(
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                    )

                override fun newArray(size: Int): Array<CapturedPiecesForColor?> = arrayOfNulls(size)
            }

        /**
         * All five counts are zero.
         */
        fun empty() = CapturedPiecesForColor(
            0,
            0,
            0,
            0,
            0,
        )
    }
}
