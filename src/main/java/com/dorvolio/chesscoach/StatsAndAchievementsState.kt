/*
 * Carries the stats and achievements screen from the coach script's JSON, via Moshi, into Android
 * parcels. The parcel form is written by hand, so writeToParcel and the CREATOR companion must
 * keep the same field order.
 */
package com.dorvolio.chesscoach

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The stats and achievements screen as the coach script sends it: a title and three sections.
 */
@JsonClass(generateAdapter = true)
data class StatsAndAchievementsState(
    @Json(name = "title") val title: String,
    @Json(name = "statsSection") val statsSection: StatsSection,
    @Json(name = "achievementsSection") val achievementsSection: AchievementsSection,
    @Json(name = "challengersSection") val challengersSection: ChallengersWinrateSection,
) : Parcelable {
    /**
     * Returns 0 because this object reports no special contents, such as file descriptors, of its
     * own.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order; createFromParcel reads them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // writeParcelable records each section's class name ahead of its fields, so readParcelable
        // can rebuild the right class with the class loader below.
        dest.writeParcelable(statsSection, flags)
        dest.writeParcelable(achievementsSection, flags)
        dest.writeParcelable(challengersSection, flags)
    }

    companion object CREATOR : Parcelable.Creator<StatsAndAchievementsState> {
        override fun createFromParcel(parcel: Parcel): StatsAndAchievementsState {
            // This class loader resolves the section class names that writeParcelable recorded.
            val classLoader = StatsAndAchievementsState::class.java.classLoader
            // Every field is non-null, so a field read back as null fails here with a
            // NullPointerException from !!.
            return StatsAndAchievementsState(
                title = parcel.readString()!!,
                statsSection = parcel.readParcelable(classLoader)!!,
                achievementsSection = parcel.readParcelable(classLoader)!!,
                challengersSection = parcel.readParcelable(classLoader)!!,
            )
        }

        /**
         * The framework uses this when it parcels arrays of this type.
         */
        override fun newArray(size: Int): Array<StatsAndAchievementsState?> = arrayOfNulls(size)
    }
}
