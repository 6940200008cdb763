/*
 * Pairs a position with optional premoves and computes, once at construction, the position to
 * display.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.chessboard.variants.Position
import com.dorvolio.entities.PremoveType

data class DisplayPosition(
    val position: Position<*>,
    val premoves: Premoves? = null,
    val forceSinglePremoves: Boolean
) {

    constructor(
        position: Position<*>,
        premoves: Premoves?,
        premoveType: PremoveType
    ) : this(position, premoves, premoveType == PremoveType.SINGLE)

    /**
     * This stays the bare position when premoves are null or single-premove mode is forced.
     */
    val positionWithPremoves: Position<*> =
        if (premoves == null || forceSinglePremoves) position
        else position.applyPremoves(premoves)
}
