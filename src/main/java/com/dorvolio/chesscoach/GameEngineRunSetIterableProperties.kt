/*
 * Sends a SetIterableProperties action's data and its string form to the tracking manager's
 * Iterable user properties.
 */
package com.dorvolio.chesscoach

/**
 * The cast throws for any other DataStoreAction subtype.
 */
private suspend fun GameEngine.setIterableProperties(action: CoachEngine.Action.DataStoreAction) = trackingManager.updateIterableUserProperties(
    (action as CoachEngine.Action.DataStoreAction.SetIterableProperties).data, action.dataAsString
)
