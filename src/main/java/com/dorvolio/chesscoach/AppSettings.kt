/*
 * Holds the user's app preferences as one immutable value that travels two ways: Moshi turns it
 * into and out of JSON through the generated adapter, using the @Json key names, and Android's
 * Parcelable contract flattens it into a Parcel field by field. writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order. defaultSettings supplies
 * a complete starting value.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppSettings(
    @Json(name = "showCapturedPieces")
    val showCapturedPieces: Boolean,
    @Json(name = "showCaptureAnimation")
    val showMoveToCapturedBarAnimation: Boolean,
    @Json(name = "soundEnabled")
    val soundEnabled: Boolean,
    @Json(name = "boardStyle")
    val boardStyle: BoardStyle,
    @Json(name = "currentCoachId")
    val currentCoach: Coach,
    @Json(name = "currentChallengerId")
    val currentChallenger: Challenger?,
    @Json(name = "speakingMode")
    val speakingMode: Boolean,
    @Json(name = "maybeMusicFile")
    val maybeMusicFile: MusicFile?,
    @Json(name = "musicVolume")
    val musicVolume: Float,
    @Json(name = "locale")
    val locale: TranslationLocale,
) : Parcelable {

    /**
     * Writes the fields in constructor order, with booleans as 1 or 0 and enums as their constant
     * names. Reading back therefore relies on that same order and on each name still existing in
     * its enum.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showCapturedPieces) 1 else 0)
        parcel.writeInt(if (showMoveToCapturedBarAnimation) 1 else 0)
        parcel.writeInt(if (soundEnabled) 1 else 0)
        parcel.writeString(boardStyle.name)
        parcel.writeString(currentCoach.name)
        // Nullable fields get a presence flag first, 0 for null or 1 followed by the name, so the
        // reader knows whether a string follows; for example, a null challenger writes only the
        // int 0.
        if (currentChallenger == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(currentChallenger.name)
        }
        parcel.writeInt(if (speakingMode) 1 else 0)
        if (maybeMusicFile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(maybeMusicFile.name)
        }
        parcel.writeFloat(musicVolume)
        parcel.writeString(locale.name)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AppSettings> = Creator()

        fun defaultSettings(): AppSettings {
            return AppSettings(
                showCapturedPieces = false,
                showMoveToCapturedBarAnimation = false,
                soundEnabled = true,
                boardStyle = BoardStyle.HATCHED,
                currentCoach = Coach.WHITE_MALE,
                currentChallenger = null,
                speakingMode = false,
                maybeMusicFile = null,
                musicVolume = 0.5f,
                locale = TranslationLocale.EN,
            )
        }
    }

    class Creator : Parcelable.Creator<AppSettings> {

        override fun createFromParcel(parcel: Parcel): AppSettings {
            // Reads the arguments by position, mirroring writeToParcel. A missing string fails on
            // !!, and an unknown enum name makes valueOf throw IllegalArgumentException.
            return AppSettings(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                BoardStyle.valueOf(parcel.readString()!!),
                Coach.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Challenger.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else MusicFile.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                TranslationLocale.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<AppSettings?> {
            return arrayOfNulls(size)
        }
    }
}
