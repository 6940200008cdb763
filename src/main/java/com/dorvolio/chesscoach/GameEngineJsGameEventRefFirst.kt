/*
 * Returns a callable reference bound to this engine's sendJsGameEvent method.
 */
package com.dorvolio.chesscoach

internal fun jsGameEventRefFirst(engine: GameEngine) = engine::sendJsGameEvent
