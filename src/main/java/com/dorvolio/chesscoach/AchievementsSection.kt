/*
 * Parcelable, Moshi-serializable group of achievements under a label and icon, with total and
 * presented counts.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AchievementsSection(
    val label: String,
    val icon: Icon,
    val totalAchievementsCount: Int,
    val presentedAchievementsCount: Int,
    val list: List<Achievement>,
) : Parcelable
