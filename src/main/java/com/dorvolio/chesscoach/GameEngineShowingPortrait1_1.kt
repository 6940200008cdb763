package com.dorvolio.chesscoach

private object GameEngineShowingPortrait1_1: (GameState) -> GameState {
    override fun invoke(gameState: GameState): GameState {
        // Clears only the portrait flag; every other field is copied unchanged.
        return gameState.copy(showingPortrait = false)
    }
}
