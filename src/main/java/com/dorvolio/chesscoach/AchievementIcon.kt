package com.dorvolio.chesscoach

import androidx.annotation.DrawableRes

/**
 * An achievement's id names its icon: "castle_kingside" shows ic_achievement_castle_kingside and
 * "10_wins_q" shows ic_achievement_10_wins_q. An id without an icon shows the trophy.
 */
@DrawableRes
fun Achievement.getIconResourceId(): Int = when (id) {
    "10_wins_b" -> R.drawable.ic_achievement_10_wins_b
    "10_wins_k" -> R.drawable.ic_achievement_10_wins_k
    "10_wins_kn" -> R.drawable.ic_achievement_10_wins_kn
    "10_wins_p" -> R.drawable.ic_achievement_10_wins_p
    "10_wins_q" -> R.drawable.ic_achievement_10_wins_q
    "10_wins_r" -> R.drawable.ic_achievement_10_wins_r
    "10_wins_s" -> R.drawable.ic_achievement_10_wins_s
    "1_win_b" -> R.drawable.ic_achievement_1_win_b
    "1_win_k" -> R.drawable.ic_achievement_1_win_k
    "1_win_kn" -> R.drawable.ic_achievement_1_win_kn
    "1_win_p" -> R.drawable.ic_achievement_1_win_p
    "1_win_q" -> R.drawable.ic_achievement_1_win_q
    "1_win_r" -> R.drawable.ic_achievement_1_win_r
    "1_win_s" -> R.drawable.ic_achievement_1_win_s
    "25_wins_b" -> R.drawable.ic_achievement_25_wins_b
    "25_wins_k" -> R.drawable.ic_achievement_25_wins_k
    "25_wins_kn" -> R.drawable.ic_achievement_25_wins_kn
    "25_wins_p" -> R.drawable.ic_achievement_25_wins_p
    "25_wins_q" -> R.drawable.ic_achievement_25_wins_q
    "25_wins_r" -> R.drawable.ic_achievement_25_wins_r
    "25_wins_s" -> R.drawable.ic_achievement_25_wins_s
    "5_wins_b" -> R.drawable.ic_achievement_5_wins_b
    "5_wins_k" -> R.drawable.ic_achievement_5_wins_k
    "5_wins_kn" -> R.drawable.ic_achievement_5_wins_kn
    "5_wins_p" -> R.drawable.ic_achievement_5_wins_p
    "5_wins_q" -> R.drawable.ic_achievement_5_wins_q
    "5_wins_r" -> R.drawable.ic_achievement_5_wins_r
    "5_wins_s" -> R.drawable.ic_achievement_5_wins_s
    "bong" -> R.drawable.ic_achievement_bong
    "castle_kingside" -> R.drawable.ic_achievement_castle_kingside
    "castle_queenside" -> R.drawable.ic_achievement_castle_queenside
    "checkmate" -> R.drawable.ic_achievement_checkmate
    "en_passant" -> R.drawable.ic_achievement_en_passant
    "killer_bishop" -> R.drawable.ic_achievement_killer_bishop
    "killer_knight" -> R.drawable.ic_achievement_killer_knight
    "killer_pawn" -> R.drawable.ic_achievement_killer_pawn
    "killer_queen" -> R.drawable.ic_achievement_killer_queen
    "killer_rook" -> R.drawable.ic_achievement_killer_rook
    "king_reached" -> R.drawable.ic_achievement_king_reached
    "pawn_promoted" -> R.drawable.ic_achievement_pawn_promoted
    "played_as_black" -> R.drawable.ic_achievement_played_as_black
    "read_definition_10" -> R.drawable.ic_achievement_read_definition_10
    "read_definition_100" -> R.drawable.ic_achievement_read_definition_100
    "read_definition_25" -> R.drawable.ic_achievement_read_definition_25
    "read_definition_5" -> R.drawable.ic_achievement_read_definition_5
    "read_definition_50" -> R.drawable.ic_achievement_read_definition_50
    "safe_pawns" -> R.drawable.ic_achievement_safe_pawns
    "underpromoted" -> R.drawable.ic_achievement_underpromoted
    "undo" -> R.drawable.ic_achievement_undo
    "won_black" -> R.drawable.ic_achievement_won_black
    else -> R.drawable.ic_d_trophy
}
