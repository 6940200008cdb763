/*
 * Carries the chosen board style across parcels by writing the enum name and reading it back by
 * name.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

data class ChessBoardTheme(val boardStyle: BoardStyle) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(boardStyle.name)
    }

    companion object CREATOR : Parcelable.Creator<ChessBoardTheme> {
        override fun createFromParcel(parcel: Parcel): ChessBoardTheme {
            // Throws if the read name is null or no longer matches a BoardStyle constant.
            return ChessBoardTheme(enumValueOf<BoardStyle>(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ChessBoardTheme?> {
            return arrayOfNulls(size)
        }
    }
}
