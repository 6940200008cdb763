/*
 * Maps each Coach and Challenger value to Android resource ids: a Coach gets a portrait drawable,
 * a large notification icon and a raw share card, and a Challenger gets an enabled and a disabled
 * portrait. Each getter is a when expression over the enum, so adding an enum value without a
 * branch here stops compilation. The JvmName lets Java call these extension getters as static
 * methods on CoachKt.
 */
@file:JvmName("CoachKt")

package com.dorvolio.chesscoach

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

@get:DrawableRes
val Coach.drawableRes: Int
    get() = when (this) {
        Coach.WHITE_MALE -> R.drawable.coach_dr_wolf
        Coach.BLACK_FEMALE -> R.drawable.coach_black_female_teacher_big
        Coach.BLACK_MALE -> R.drawable.coach_black_teacher_big
        Coach.ASIAN -> R.drawable.coach_asian_teacher_big
    }

@get:DrawableRes
val Coach.notificationIconRes: Int
    get() = when (this) {
        Coach.WHITE_MALE -> R.drawable.ic_notification_large_dr_wolf
        Coach.BLACK_FEMALE -> R.drawable.ic_notification_large_black_female_teacher
        Coach.BLACK_MALE -> R.drawable.ic_notification_large_black_teacher
        Coach.ASIAN -> R.drawable.ic_notification_large_asian_teacher
    }

/**
 * RawRes, not DrawableRes: share cards come from res/raw, so open them as raw resources rather
 * than as drawables.
 */
@get:RawRes
val Coach.shareCardRes: Int
    get() = when (this) {
        Coach.WHITE_MALE -> R.raw.share_card_drwright
        Coach.BLACK_FEMALE -> R.raw.share_card_aff
        Coach.BLACK_MALE -> R.raw.share_card_afm
        Coach.ASIAN -> R.raw.share_card_at
    }

@get:DrawableRes
val Challenger.drawableRes: Int
    get() = when (this) {
        Challenger.ISA -> R.drawable.challenger_isa_big
        Challenger.JULIO -> R.drawable.challenger_julio_big
        Challenger.DIMITRY -> R.drawable.challenger_dimitry_big
        Challenger.MICHELE -> R.drawable.challenger_michele_big
    }

@get:DrawableRes
val Challenger.disabledDrawableRes: Int
    get() = when (this) {
        Challenger.ISA -> R.drawable.challenger_disabled_isa
        Challenger.JULIO -> R.drawable.challenger_disabled_julio
        Challenger.DIMITRY -> R.drawable.challenger_disabled_dimitry
        Challenger.MICHELE -> R.drawable.challenger_disabled_michelle
    }
