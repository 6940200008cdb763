/*
 * Immutable value pairing a Side with PremoveSettings, compared by value.
 */
package com.dorvolio.chessboard.v2

import com.dorvolio.chessboard.vm.movesinput.Side

data class AllowedMovesSetting(
    val side: Side,
    val premoves: PremoveSettings,
)
