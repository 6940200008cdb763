/*
 * Holds the side whose moves are enforced, and builds it from a Color, a UserSide or a Boolean by
 * converting each to a Side.
 */
package com.dorvolio.chessboard.vm.movesinput

import com.dorvolio.entities.Color
import com.dorvolio.entities.UserSide

class CBSideEnforcement(override var enforcedSide: Side) : AbstractCBSideEnforcement() {

    constructor(color: Color): this(color.toSide())

    constructor(enforcedSide: UserSide): this(enforcedSide.toSide())

    constructor(agentPlaysAsWhite: Boolean): this(toSide(agentPlaysAsWhite))
}
