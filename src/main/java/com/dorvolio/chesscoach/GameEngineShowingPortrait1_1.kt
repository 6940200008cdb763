/*
 * Returns a copy of the game state with the portrait shown again.
 */
package com.dorvolio.chesscoach

internal object GameEngineShowingPortrait1_1: (GameState) -> GameState {
    override fun invoke(gameState: GameState): GameState {
        return gameState.copy(isPortraitHidden = false)
    }
}
