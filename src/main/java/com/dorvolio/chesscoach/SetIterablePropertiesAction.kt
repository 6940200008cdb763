package com.dorvolio.chesscoach

/**
 * Suspending action that sends user properties to the tracking manager. The stored action must be
 * SetIterableProperties, or the cast throws; after the cast, dataAsString is read without another
 * cast.
 */
internal class SetIterablePropertiesAction(
    private val engine: GameEngine,
    private val action: CoachEngine.Action.DataStoreAction,
) {

    suspend operator fun invoke() {
        engine.trackingManager.updateIterableUserProperties(
            data = (action as CoachEngine.Action.DataStoreAction.SetIterableProperties).data,
            dataAsString = action.dataAsString,
        )
    }
}
