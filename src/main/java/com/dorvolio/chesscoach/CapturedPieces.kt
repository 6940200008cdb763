/*
 * Holds both sides' captured-piece counts and point totals plus the player's color, and flattens
 * them into an Android Parcel. writeToParcel and CREATOR.createFromParcel must agree on one field
 * order: white counts, white points, black counts, black points, color name. Each side's counts
 * are written by the nested CapturedPiecesForColor, so their layout is part of this one.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.dorvolio.entities.Color

data class CapturedPieces(
    val white: CapturedPiecesForColor,
    val whitePoints: Int,
    val black: CapturedPiecesForColor,
    val blackPoints: Int,
    val playerColor: Color,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        white.writeToParcel(dest, 0)
        dest.writeInt(whitePoints)
        black.writeToParcel(dest, 0)
        dest.writeInt(blackPoints)
        // The color is stored by enum name, so Color.valueOf on read throws if no constant has
        // that name, and a null string fails at the !! check.
        dest.writeString(playerColor.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CapturedPieces> = object : Parcelable.Creator<CapturedPieces> {
            override fun createFromParcel(source: Parcel): CapturedPieces =
                CapturedPieces(
                    CapturedPiecesForColor.CREATOR.createFromParcel(source),
                    source.readInt(),
                    CapturedPiecesForColor.CREATOR.createFromParcel(source),
                    source.readInt(),
                    Color.valueOf(source.readString()!!),
                )

            override fun newArray(size: Int): Array<CapturedPieces?> = arrayOfNulls(size)
        }

        /**
         * Zero counts and points for both sides, with WHITE as the player color.
         */
        fun empty() = CapturedPieces(
            CapturedPiecesForColor.empty(),
            0,
            CapturedPiecesForColor.empty(),
            0,
            Color.WHITE,
        )
    }
}
