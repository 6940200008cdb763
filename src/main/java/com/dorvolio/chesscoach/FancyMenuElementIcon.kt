/*
 * Turns the string icon ids carried by menu elements into drawable resource ids in two steps. A
 * string is first matched exactly against each constant's `value`, and the constant is then mapped
 * to a drawable. A string with no matching value throws `IllegalArgumentException`, so callers
 * should pass only the values listed here. Each `value` is the constant's name in lower case.
 */
package com.dorvolio.chesscoach

import androidx.annotation.DrawableRes

/**
 * Adding a constant also needs a branch in `getIconResourceId`; that `when` covers every constant
 * without an `else`, so the build fails until one is added.
 */
enum class FancyMenuElementIcon(val value: String) {
    PIECE_WHITE_PAWN("piece_white_pawn"),
    PIECE_WHITE_KNIGHT("piece_white_knight"),
    PIECE_WHITE_BISHOP("piece_white_bishop"),
    PIECE_WHITE_ROOK("piece_white_rook"),
    PIECE_WHITE_QUEEN("piece_white_queen"),
    PIECE_WHITE_KING("piece_white_king"),
    BOARD_HATCHED("board_hatched"),
    BOARD_PLAIN("board_plain"),
    CHANGE_PASSWORD("change_password"),
    COACH_DR_WRIGHT("coach_dr_wright"),
    COACH_AFF("coach_aff"),
    COACH_AFM("coach_afm"),
    COACH_AT("coach_at"),
    ABOUT("about"),
    COLOPHON("colophon"),
    DELETE_ACCOUNT("delete_account"),
    EMAIL_SUPPORT("email_support"),
    FEEDBACK("feedback"),
    GOOGLE_PLAY("google_play"),
    JOIN_DISCORD("join_discord"),
    LEAVE_REVIEW("leave_review"),
    LOG_IN("log_in"),
    LOG_OUT("log_out"),
    MANAGE_SUBSCRIPTION("manage_subscription"),
    PRIVACY("privacy"),
    PURCHASE_SUBSCRIPTION("purchase_subscription"),
    RESIGN("resign"),
    RESTORE("restore"),
    SETTINGS("settings"),
    SHARE("share"),
    STATS_AND_ACHIEVEMENTS("stats_and_achievements"),
    STRENGTH("strength"),
    TERMS_AND_CONDITIONS("terms_and_conditions")
    ;

    companion object {
        /**
         * A linear scan over all 33 constants on each call, with an exact, case-sensitive match:
         * "board_plain" finds `BOARD_PLAIN`, but "Board_Plain" throws.
         */
        private fun getByValue(value: String): FancyMenuElementIcon {
            return FancyMenuElementIcon.values().find { it.value == value }
                ?: throw IllegalArgumentException("Unknown menu element icon: $value")
        }

        @DrawableRes
        fun getIconResourceId(iconId: String): Int {
            return getByValue(iconId).let {
                when (it) {
                    PIECE_WHITE_PAWN -> R.drawable.ic_white_pawn_captured
                    PIECE_WHITE_KNIGHT -> R.drawable.ic_white_knight_captured
                    PIECE_WHITE_BISHOP -> R.drawable.ic_white_bishop_captured
                    PIECE_WHITE_ROOK -> R.drawable.ic_white_rook_captured
                    PIECE_WHITE_QUEEN -> R.drawable.ic_white_queen_captured
                    PIECE_WHITE_KING -> R.drawable.ic_white_king_captured
                    BOARD_HATCHED -> R.drawable.ic_board_hatched
                    BOARD_PLAIN -> R.drawable.ic_board_plain
                    CHANGE_PASSWORD -> R.drawable.ic_d_change_password
                    COACH_DR_WRIGHT -> R.drawable.ic_notification_large_dr_wolf
                    COACH_AFM -> R.drawable.ic_notification_large_black_teacher
                    COACH_AFF -> R.drawable.ic_notification_large_black_female_teacher
                    COACH_AT -> R.drawable.ic_notification_large_asian_teacher
                    ABOUT -> R.drawable.ic_d_about
                    COLOPHON -> R.drawable.ic_d_colophon
                    DELETE_ACCOUNT -> R.drawable.ic_d_delete
                    FEEDBACK -> R.drawable.ic_d_feedback
                    EMAIL_SUPPORT -> R.drawable.ic_d_email_support
                    GOOGLE_PLAY -> R.drawable.ic_d_play_store
                    JOIN_DISCORD -> R.drawable.ic_d_discord
                    LEAVE_REVIEW -> R.drawable.ic_d_leave_review
                    LOG_IN -> R.drawable.ic_d_account
                    LOG_OUT -> R.drawable.ic_d_exit
                    MANAGE_SUBSCRIPTION -> R.drawable.ic_d_card
                    PRIVACY -> R.drawable.ic_d_privacy
                    PURCHASE_SUBSCRIPTION -> R.drawable.ic_d_purchase_subscription
                    RESIGN -> R.drawable.ic_d_resign
                    RESTORE -> R.drawable.ic_d_restore
                    SETTINGS -> R.drawable.ic_d_settings
                    SHARE -> R.drawable.ic_d_share
                    STATS_AND_ACHIEVEMENTS -> R.drawable.ic_d_stats
                    STRENGTH -> R.drawable.ic_d_strength
                    TERMS_AND_CONDITIONS -> R.drawable.ic_d_terms
                }
            }
        }
    }
}
