package com.dorvolio.chessboard.vm.movesinput

import ya.a_2

internal class CBChangeableSideEnforcement(
    private val enforcedSideProvider: a_2<Side>
) : AbstractCBSideEnforcement() {

    /**
     * Queried through the provider on every access and never cached, so the side can change
     * between checks.
     */
    override val enforcedSide: Side get() = enforcedSideProvider.get()
}
