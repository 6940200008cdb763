/*
 * Holds whether onboarding is active and which game screen is shown. It writes both to a Parcel as
 * an int flag followed by the enum constant's name, and CREATOR reads them back in that order. The
 * companion also provides a default (not onboarding, PLAY screen) and a copy built from engine
 * data.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

/**
 * Summarizes the state of the app.
 */
data class AppMode(
    val isOnboarding: Boolean,
    val activeGameScreen: GameScreenMode,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        // createFromParcel reads this int first and treats any nonzero value as true.
        out.writeInt(if (isOnboarding) 1 else 0)
        out.writeString(activeGameScreen.name)
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<AppMode> {
            override fun createFromParcel(parcel: Parcel) = AppMode(
                isOnboarding = parcel.readInt() != 0,
                activeGameScreen = GameScreenMode.valueOf(parcel.readString()!!),
            )

            override fun newArray(i: Int): Array<AppMode?> = arrayOfNulls(i)
        }

        fun defaultAppMode() = AppMode(
            isOnboarding = false,
            activeGameScreen = GameScreenMode.PLAY,
        )

        fun fromData(appModeData: CoachEngine.AppModeData) = AppMode(
            isOnboarding = appModeData.isOnboarding,
            activeGameScreen = appModeData.activeGameScreen,
        )
    }
}
