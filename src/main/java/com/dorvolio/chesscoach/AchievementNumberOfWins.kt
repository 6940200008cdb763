/*
 * Defines parcelable win-count tiers. getByValue returns the tier whose value equals the given
 * number and throws IllegalArgumentException for null or any other number.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class AchievementNumberOfWins(val value: Int) : Parcelable {

    ONE(1),
    FIVE(5),
    TEN(10),
    TWENTY_FIVE(25),
    FIFTY(50),
    ONE_HUNDRED(100);

    companion object {
        fun getByValue(value: Int?): AchievementNumberOfWins {
            val type = values().find { it.value == value }
            return type ?: throw IllegalArgumentException("Unknown number of wins: $value")
        }
    }
}
