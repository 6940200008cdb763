/*
 * Sets up the training screen, which renders nothing itself. At construction it finds the train
 * view under the root view and attaches a GameScreenController in TRAIN mode. That child receives
 * the same events sink, coroutine scope and device configuration, and does all the drawing.
 */
package com.dorvolio.chesscoach

import android.view.View
import com.dorvolio.chesscoach.locale.LocaleUtils
import kotlinx.coroutines.CoroutineScope

class TrainScreenController(
    rootView: View,
    eventsSink: (UiEvent) -> Unit,
    coroutineScope: CoroutineScope,
    deviceConfiguration: DeviceConfiguration,
) : UiController<TrainingScreenState>(deviceConfiguration) {

    init {
        val gameScreenView: View = rootView.findViewById(R.id.train) // The component root view.

        // All rendering for this screen goes through this child, which is why doUpdateUi here
        // stays empty.
        addChildController(GameScreenController(
            rootView = gameScreenView,
            eventsSink = eventsSink,
            coroutineScope = coroutineScope,
            gameScreenMode = GameScreenMode.TRAIN,
            deviceConfiguration = deviceConfiguration,
        ))
    }

    override fun doUpdateUi(
        oldState: TrainingScreenState?,
        newState: TrainingScreenState,
        localeUtils: LocaleUtils,
    ){
        // The child GameScreenController renders this screen.
    }

    override fun extractState(state: AppState): TrainingScreenState? {
        // This controller keeps no state of its own.
        return null
    }
}
