/*
 * Enum of the four promotion choices, each carrying a string value. It is written to a Parcel by
 * constant name and read back with valueOf, so a round trip restores the same constant.
 */
package com.dorvolio.chesscoach.popups

import android.os.Parcel
import android.os.Parcelable

import com.dorvolio.chessboard.PieceKind

enum class PromotionPieces(val value: String) : Parcelable {
    QUEEN("promotion_queen"),
    ROOK("promotion_rook"),
    BISHOP("promotion_bishop"),
    KNIGHT("promotion_knight");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The constant name is written, not value, so renaming a constant stops older parcels
            // from being read back.
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionPieces> =
            object : Parcelable.Creator<PromotionPieces> {
                override fun createFromParcel(parcel: Parcel): PromotionPieces {
                    // A null string fails at the non-null assertion. A name that matches no
                    // constant makes valueOf throw IllegalArgumentException.
                    return PromotionPieces.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<PromotionPieces?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Maps a piece kind to its promotion choice. PAWN and KING have no matching choice and
         * throw IllegalStateException.
         */
        fun getByPieceKind(value: PieceKind): PromotionPieces = when (value) {
            PieceKind.PAWN -> throw IllegalStateException()
            PieceKind.KNIGHT -> KNIGHT
            PieceKind.BISHOP -> BISHOP
            PieceKind.ROOK -> ROOK
            PieceKind.QUEEN -> QUEEN
            PieceKind.KING -> throw IllegalStateException()
        }
    }
}
