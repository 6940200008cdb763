/*
 * Exposes a ChessBoardAdapter, built through a Builder that takes the screen mode (nullable), a
 * coroutine scope, a board event listener and the board view before build() is called.
 */
package com.dorvolio.chesscoach.chessboard

import com.dorvolio.chesscoach.GameScreenMode
import com.dorvolio.chesscoach.board.view.ChessBoardView

import kotlinx.coroutines.CoroutineScope

@ChessBoardScope
interface ChessBoardComponent {

    val adapter: ChessBoardAdapter

    interface Builder {

        fun gameScreenMode(gameScreenMode: GameScreenMode?): Builder

        fun coroutineScope(coroutineScope: CoroutineScope): Builder

        fun eventListener(listener: ChessBoardEventListener): Builder

        fun view(view: ChessBoardView): Builder

        fun build(): ChessBoardComponent
    }
}
