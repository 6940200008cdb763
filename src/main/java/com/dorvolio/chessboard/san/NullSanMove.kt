/*
 * A single shared null move, with no suffix, written "--".
 */
package com.dorvolio.chessboard.san

object NullSanMove : SanMove(null) {
    override val moveString: String
        get() = "--"
}
