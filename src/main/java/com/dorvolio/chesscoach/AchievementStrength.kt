/*
 * Defines parcelable strength levels, each with an integer value. getByValue needs an exact match,
 * so 1150 or null throws IllegalArgumentException instead of rounding to the nearest level.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class AchievementStrength(val value: Int) : Parcelable {

    BEGINNER(1000),
    STRONG_BEGINNER(1100),
    INTERMEDIATE(1200),
    STRONG_INTERMEDIATE(1300),
    ADVANCED(1400),
    EXPERT(2600);

    companion object {
        fun getByValue(value: Int?): AchievementStrength {
            val type = values().find { it.value == value }
            return type ?: throw IllegalArgumentException("Unknown strength level: $value")
        }
    }
}
