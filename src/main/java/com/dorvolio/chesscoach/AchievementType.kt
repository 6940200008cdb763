/*
 * Defines parcelable achievement kinds, each keyed by a lowercase string id. getByValue matches
 * the id exactly and case-sensitively, and throws IllegalArgumentException for unknown strings.
 * AchievementData resolves its id through this lookup, so an id outside this list makes reading
 * its achievement throw.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class AchievementType(val value: String) : Parcelable {

    BEAT_EXPERT_MODE(value = "beat_expert_mode"),
    BONGCLOUD(value = "bongcloud"),
    CASTLE_KING_SIDE(value = "castle_king_side"),
    CASTLE_QUEEN_SIDE(value = "castle_queen_side"),
    EN_PASSANT(value = "en_passant"),
    KING_JOURNEY(value = "king_journey"),
    PLAYED_AS_BLACK(value = "played_as_black"),
    PROMOTION(value = "promotion"),
    UNDERPROMOTION(value = "underpromotion"),
    WIN_AT_LEVEL(value = "win_at_level"),
    WON_AS_BLACK(value = "won_as_black"),
    WON_WITH_NO_UNDOS(value = "won_with_no_undos"),
    WON_WITH_NO_UNDOS_NO_HINTS(value = "won_with_no_undos_no_hints"),
    WON_WITH_ALL_PAWNS(value = "won_with_all_pawns");

    companion object {
        fun getByValue(value: String): AchievementType {
            val type = values().find { it.value == value }
            return type ?: throw IllegalArgumentException("Unknown achievement type: $value")
        }
    }
}
