/*
 * Returns a callable reference bound to this engine's onUiCommand method.
 */
package com.dorvolio.chesscoach

internal fun uiCommandRefSecond(engine: GameEngine) = engine::onUiCommand
