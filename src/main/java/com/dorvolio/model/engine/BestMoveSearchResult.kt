/*
 * Pairs the chosen SAN move with its collected PvInfo history.
 */
package com.dorvolio.model.engine

import org.belmetro.droidfish.gamelogic.PvInfo

data class BestMoveSearchResult(
    val bestMoveSan: String,
    val uciInfoHistory: List<PvInfo>
)
