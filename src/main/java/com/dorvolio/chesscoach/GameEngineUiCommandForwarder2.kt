/*
 * Suspends while the game engine handles the given UI command.
 */
package com.dorvolio.chesscoach

class GameEngineUiCommandForwarder2(
    private val engine: GameEngine,
) {
    suspend operator fun invoke(command: UiCommand) {
        engine.onUiCommand(command)
    }
}
