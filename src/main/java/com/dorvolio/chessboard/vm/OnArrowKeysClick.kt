package com.dorvolio.chessboard.vm

import ac.c0_2

/**
 * Arrow-key clicks are exposed as a property for observers to read.
 */
interface OnArrowKeysClick {
    val clickedArrowKeysFlow: c0_2
}
