/*
 * Holds the lesson screen's state and is made Parcelable by hand, so writeToParcel and Creator
 * must keep the same field order.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LessonScreenState(
    val titleInfo: CoachEngine.LessonTitleInfo? = null,
    val showCapturedPiecesForLesson: Boolean = false,
    val gameState: GameState = GameState(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int flags whether titleInfo follows: 0 means null and nothing more is written
        // for it, while 1 means its fields come next.
        if (titleInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            titleInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (showCapturedPiecesForLesson) 1 else 0)
        gameState.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<LessonScreenState> {
        /**
         * Reads in the order writeToParcel wrote: the null flag and titleInfo, then the boolean
         * stored as an int, then gameState.
         */
        override fun createFromParcel(parcel: Parcel) = LessonScreenState(
            titleInfo = if (parcel.readInt() == 0) null else parcelableCreator<CoachEngine.LessonTitleInfo>().createFromParcel(parcel),
            showCapturedPiecesForLesson = parcel.readInt() != 0,
            gameState = parcelableCreator<GameState>().createFromParcel(parcel))

        override fun newArray(size: Int): Array<LessonScreenState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
