/*
 * Pairs a raw move with its SAN form; either may be null.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.StandardRawMove

data class StandardRawAndSanMove(val rawMove: StandardRawMove?, val sanMove: SanMove?)
