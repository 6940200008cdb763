/*
 * Holds up to ten optional game and decay entries, which a Moshi-generated adapter parses from
 * JSON and which can be passed between Android components as a Parcelable. Any field missing from
 * the JSON stays null. writeToParcel writes the slots in order from value1 to value10: an int flag
 * (0 if the slot is absent, 1 if present), then, when present, the item's own fields.
 * createFromParcel reads the same flags in the same order, so the two methods must stay aligned
 * slot for slot.
 */
package com.dorvolio.chesscoach.remoteConfig

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameReducedNameDecay(
    val value1: GameReducedNameDecayItem? = null,
    val value2: GameReducedNameDecayItem? = null,
    val value3: GameReducedNameDecayItem? = null,
    val value4: GameReducedNameDecayItem? = null,
    val value5: GameReducedNameDecayItem? = null,
    val value6: GameReducedNameDecayItem? = null,
    val value7: GameReducedNameDecayItem? = null,
    val value8: GameReducedNameDecayItem? = null,
    val value9: GameReducedNameDecayItem? = null,
    val value10: GameReducedNameDecayItem? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GameReducedNameDecay> {
        /**
         * Kotlin evaluates the arguments left to right, so the first flag read fills value1 and
         * the last fills value10. Each slot consumes its flag int and, when that flag is nonzero,
         * the item's int and float.
         */
        override fun createFromParcel(parcel: Parcel): GameReducedNameDecay {
            // Each item is preceded by a flag: 0 for null, otherwise the item follows.
            return GameReducedNameDecay(
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GameReducedNameDecayItem.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Required by the Parcelable.Creator contract; it returns a null-filled array of the
         * requested size.
         */
        override fun newArray(size: Int): Array<GameReducedNameDecay?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the written data contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: if value1 is present with game 3 and decay 0.5 and the other slots are null, this
     * writes the ints 1 and 3, the float 0.5, and then nine 0 flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (value1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The item writes its fields directly after the flag, with no class name. The reader
            // therefore calls the item's CREATOR itself instead of a generic readParcelable.
            value1.writeToParcel(parcel, flags)
        }
        if (value2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value2.writeToParcel(parcel, flags)
        }
        if (value3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value3.writeToParcel(parcel, flags)
        }
        if (value4 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value4.writeToParcel(parcel, flags)
        }
        if (value5 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value5.writeToParcel(parcel, flags)
        }
        if (value6 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value6.writeToParcel(parcel, flags)
        }
        if (value7 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value7.writeToParcel(parcel, flags)
        }
        if (value8 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value8.writeToParcel(parcel, flags)
        }
        if (value9 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value9.writeToParcel(parcel, flags)
        }
        // The last slot returns early instead of using an else branch, but it produces the same
        // flag-then-fields layout as the other slots.
        if (value10 == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        value10.writeToParcel(parcel, flags)
    }
}
