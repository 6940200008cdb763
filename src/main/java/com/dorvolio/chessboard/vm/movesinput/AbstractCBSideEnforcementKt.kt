/*
 * Conversions between Side and the Color and UserSide types, with the generated class name fixed
 * for Java callers.
 */
@file:JvmName("AbstractCBSideEnforcementKt")

package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.entities.Color
import com.dorvolio.entities.UserSide

/**
 * BOTH has no UserSide counterpart and becomes NONE, so UserSide.toSide cannot bring it back.
 */
internal fun Side?.lossyToUserSide(): UserSide {
    return when (this) {
        null -> UserSide.NONE
        Side.WHITE -> UserSide.WHITE
        Side.BLACK -> UserSide.BLACK
        Side.BOTH -> UserSide.NONE // Lossy !
        Side.NONE -> UserSide.NONE
    }
}

internal fun Color.toSide() = when (this) {
    Color.WHITE -> Side.WHITE
    Color.BLACK -> Side.BLACK
}

internal fun toSide(agentPlaysAsWhite: Boolean) = when (agentPlaysAsWhite) {
    true -> Side.WHITE
    false -> Side.BLACK
}

internal fun UserSide.toSide(): Side {
    return when (this) {
        UserSide.WHITE -> Side.WHITE
        UserSide.BLACK -> Side.BLACK
        UserSide.NONE -> Side.NONE
    }
}
