/*
 * Holds the labeled values for the four move categories and makes them both JSON-serializable
 * through Moshi and Parcelable by hand. Writing to a parcel and reading from one go field by field
 * in the same order. Each LabeledValue writes itself and is read back through its parcelize
 * creator.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class MovesSummary(
    @Json(name = "greatMoves") val greatMoves: LabeledValue,
    @Json(name = "goodMoves") val goodMoves: LabeledValue,
    @Json(name = "mistakes") val mistakes: LabeledValue,
    @Json(name = "blunders") val blunders: LabeledValue,
) : Parcelable {
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovesSummary> = object : Parcelable.Creator<MovesSummary> {
            override fun createFromParcel(parcel: Parcel): MovesSummary = MovesSummary(parcel)
            override fun newArray(size: Int): Array<MovesSummary?> = arrayOfNulls(size)
        }
    }
    /**
     * The order greatMoves, goodMoves, mistakes, blunders must match the private constructor
     * exactly, since a parcel holds no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        greatMoves.writeToParcel(parcel, flags)
        goodMoves.writeToParcel(parcel, flags)
        mistakes.writeToParcel(parcel, flags)
        blunders.writeToParcel(parcel, flags)
    }
    private constructor(parcel: Parcel) : this(greatMoves = parcelableCreator<LabeledValue>().createFromParcel(parcel),
            goodMoves = parcelableCreator<LabeledValue>().createFromParcel(parcel),
            mistakes = parcelableCreator<LabeledValue>().createFromParcel(parcel),
            blunders = parcelableCreator<LabeledValue>().createFromParcel(parcel))
}
