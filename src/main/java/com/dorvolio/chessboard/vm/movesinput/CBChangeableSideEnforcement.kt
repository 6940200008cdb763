/*
 * Side enforcement whose enforced side is read from the provider on every check, so changes take
 * effect on the next check.
 */
package com.dorvolio.chessboard.vm.movesinput

import javax.inject.Provider

internal class CBChangeableSideEnforcement(
    private val enforcedSideProvider: Provider<Side>
) : AbstractCBSideEnforcement() {

    override val enforcedSide: Side get() = enforcedSideProvider.get()
}
