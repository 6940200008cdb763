/*
 * Turns each JS global or game event into a list of typed actions.
 */
package com.dorvolio.chesscoach

interface CoachEngineRuntime {
    fun handleGlobalEvent(event: CoachEngine.Event.JsGlobalEvent): List<TypedActions>
    fun handleGameEvent(event: CoachEngine.Event.JsGameEvent): List<TypedActions>
}
