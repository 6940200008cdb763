/*
 * Exposes a shared flow of StandardPosition values for collectors to observe.
 */
package com.dorvolio.chessboard.vm

import com.dorvolio.chessboard.variants.standard.StandardPosition
import kotlinx.coroutines.flow.SharedFlow

interface OnArrowKeysClick {
    val clickedArrowKeysFlow: SharedFlow<StandardPosition>
}
