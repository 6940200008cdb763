/*
 * Turns an icon identifier string into a drawable resource id for fancy menu elements.
 * getIconResourceId first resolves the string to one of these constants through getByValue, then
 * picks the drawable with a when that covers every constant. The match is exact and
 * case-sensitive, so "log_out" resolves to LOG_OUT and then R.drawable.ic_d_exit, while "Log_Out"
 * throws. Adding a constant without a matching branch stops the when from compiling.
 */
package com.dorvolio.chesscoach.popups

import com.dorvolio.chesscoach.R

/**
 * value is the identifier string that callers pass in. Each constant's value is its name in lower
 * case, and getByValue compares against this string, not the constant name.
 */
enum class FancyMenuElementIcon(val value: String) {
    /**
     * The six white-piece constants resolve to the *_captured piece drawables.
     */
    PIECE_WHITE_PAWN("piece_white_pawn"),
    PIECE_WHITE_KNIGHT("piece_white_knight"),
    PIECE_WHITE_BISHOP("piece_white_bishop"),
    PIECE_WHITE_ROOK("piece_white_rook"),
    PIECE_WHITE_QUEEN("piece_white_queen"),
    PIECE_WHITE_KING("piece_white_king"),
    BOARD_HATCHED("board_hatched"),
    BOARD_PLAIN("board_plain"),
    BOARD_LIGHT_BROWN("board_light_brown"),
    BOARD_BROWN("board_brown"),
    BOARD_GREEN("board_green"),
    BOARD_GREY_BLUE("board_grey_blue"),

    CHANGE_PASSWORD("change_password"),

    /**
     * These four constants resolve to the large notification drawables rather than to the ic_d_
     * menu set.
     */
    COACH_DR_WRIGHT("coach_dr_wright"),
    COACH_AFF("coach_aff"),
    COACH_AFM("coach_afm"),
    COACH_AT("coach_at"),

    ACCOUNT("account"),
    ABOUT("about"),
    COLOPHON("colophon"),
    DELETE_ACCOUNT("delete_account"),
    EDIT("edit"),
    EMAIL_SUPPORT("email_support"),
    FEEDBACK("feedback"),
    GAMEPLAY("gameplay"),
    GOOGLE_PLAY("google_play"),
    GRAPHICS("graphics"),
    HELP("help"),
    JOIN_DISCORD("join_discord"),
    LEAVE_REVIEW("leave_review"),
    LOG_IN("log_in"),
    LOG_OUT("log_out"),
    MANAGE_SUBSCRIPTION("manage_subscription"),
    MENU("menu"),
    NOTIFICATIONS("notifications"),
    PRIVACY("privacy"),
    PURCHASE_SUBSCRIPTION("purchase_subscription"),
    RESIGN("resign"),
    RESTORE("restore"),
    SETTINGS("settings"),
    SHARE("share"),
    STATS_AND_ACHIEVEMENTS("stats_and_achievements"),
    STRENGTH("strength"),
    TERMS_AND_CONDITIONS("terms_and_conditions"),
    STAR_WHITE("star_white"),

    LANGUAGE("language"),
    SOUND_ON("sound_on"),
    SOUND_OFF("sound_off");

    companion object {
        /**
         * Scans the constants in declaration order on every call and returns the first whose value
         * matches. A string that matches none raises IllegalArgumentException with the value in
         * its message; it never returns null.
         */
        private fun getByValue(value: String): FancyMenuElementIcon =
            enumValues<FancyMenuElementIcon>().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown menu element icon: $value")

        /**
         * The exception from getByValue is not caught here, so callers holding an unchecked
         * identifier must handle it themselves. The result is an R.drawable id, not the enum
         * constant.
         */
        fun getIconResourceId(iconId: String) = when (getByValue(iconId)) {
            PIECE_WHITE_PAWN -> R.drawable.ic_white_pawn_captured
            PIECE_WHITE_KNIGHT -> R.drawable.ic_white_knight_captured
            PIECE_WHITE_BISHOP -> R.drawable.ic_white_bishop_captured
            PIECE_WHITE_ROOK -> R.drawable.ic_white_rook_captured
            PIECE_WHITE_QUEEN -> R.drawable.ic_white_queen_captured
            PIECE_WHITE_KING -> R.drawable.ic_white_king_captured
            BOARD_HATCHED -> R.drawable.ic_board_hatched
            BOARD_PLAIN -> R.drawable.ic_board_plain
            BOARD_LIGHT_BROWN -> R.drawable.ic_board_light_brown
            BOARD_BROWN -> R.drawable.ic_board_brown
            BOARD_GREEN -> R.drawable.ic_board_green
            BOARD_GREY_BLUE -> R.drawable.ic_board_grey_blue
            CHANGE_PASSWORD -> R.drawable.ic_d_change_password
            COACH_DR_WRIGHT -> R.drawable.ic_notification_large_dr_wolf
            COACH_AFM -> R.drawable.ic_notification_large_black_teacher
            COACH_AFF -> R.drawable.ic_notification_large_black_female_teacher
            COACH_AT -> R.drawable.ic_notification_large_asian_teacher
            ABOUT -> R.drawable.ic_d_about
            ACCOUNT -> R.drawable.ic_d_account
            COLOPHON -> R.drawable.ic_d_colophon
            DELETE_ACCOUNT -> R.drawable.ic_d_delete
            FEEDBACK -> R.drawable.ic_d_feedback
            EDIT -> R.drawable.ic_d_edit
            EMAIL_SUPPORT -> R.drawable.ic_d_email_support
            GAMEPLAY -> R.drawable.ic_d_gameplay
            GOOGLE_PLAY -> R.drawable.ic_d_play_store
            GRAPHICS -> R.drawable.ic_d_graphics
            HELP -> R.drawable.ic_d_help
            JOIN_DISCORD -> R.drawable.ic_d_discord
            LEAVE_REVIEW -> R.drawable.ic_d_leave_review
            // LOG_IN and ACCOUNT resolve to the same drawable, so their entries show the same
            // icon.
            LOG_IN -> R.drawable.ic_d_account
            LOG_OUT -> R.drawable.ic_d_exit
            MANAGE_SUBSCRIPTION -> R.drawable.ic_d_card
            MENU -> R.drawable.ic_d_menu
            NOTIFICATIONS -> R.drawable.ic_d_notifications
            PRIVACY -> R.drawable.ic_d_privacy
            PURCHASE_SUBSCRIPTION -> R.drawable.ic_d_purchase_subscription
            RESIGN -> R.drawable.ic_d_resign
            RESTORE -> R.drawable.ic_d_restore
            SETTINGS -> R.drawable.ic_d_settings
            SHARE -> R.drawable.ic_d_share
            STATS_AND_ACHIEVEMENTS -> R.drawable.ic_d_stats
            STRENGTH -> R.drawable.ic_d_strength
            TERMS_AND_CONDITIONS -> R.drawable.ic_d_terms
            STAR_WHITE -> R.drawable.ic_d_star_white
            LANGUAGE -> R.drawable.ic_d_language
            SOUND_ON -> R.drawable.ic_d_sound_on
            SOUND_OFF -> R.drawable.ic_d_sound_off
        }
    }
}
