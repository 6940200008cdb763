package com.dorvolio.chesscoach

/**
 * Suspending callback that hands each UI command to the engine to handle.
 */
internal class UiCommandHandler31(
    private val engine: GameEngine,
) : suspend (UiCommand) -> Unit {

    override suspend fun invoke(command: UiCommand) {
        engine.onUiCommand(command)
    }
}
