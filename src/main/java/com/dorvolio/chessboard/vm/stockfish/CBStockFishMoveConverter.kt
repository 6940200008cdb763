/*
 * Converts an engine coordinate move into a board move against the provider's current position.
 * The result is paired with that same position's ply, so the move and the ply always describe one
 * position.
 */
package com.dorvolio.chessboard.vm.stockfish

import com.dorvolio.chessboard.StandardRawMove
import com.dorvolio.chessboard.variants.PositionStandardRawMove
import javax.inject.Provider

class CBStockFishMoveConverter(private val positionProvider: Provider<PositionStandardRawMove<*>>) {

    fun droidFishMoveToRawMove(move: String): Pair<StandardRawMove?, Int> {
        val position = positionProvider.get()
        return position.droidFishMoveToRawMove(move) to position.ply
    }
}
