/*
 * Callback that receives a new move history and its selected index.
 */
package com.dorvolio.chessboard.view

import com.dorvolio.chessboard.vm.history.StandardNotationMove

interface MovesHistoryListener {
    fun onMovesHistoryChanged(newMovesHistory: List<StandardNotationMove<*>>, selectedIndex: Int)
}
