/*
 * Suspending function object that hands each UiCommand to the engine's onUiCommand.
 */
package com.dorvolio.chesscoach

private class GameEngineRunUiCommand(private val engine: GameEngine) : suspend (UiCommand) -> Unit {
    override suspend fun invoke(command: UiCommand) {
        engine.onUiCommand(command)
    }
}
