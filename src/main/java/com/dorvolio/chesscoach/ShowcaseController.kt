package com.dorvolio.chesscoach

import android.os.Parcelable
import android.view.View
import com.dorvolio.chesscoach.locale.LocaleUtils
import kotlinx.parcelize.Parcelize

/**
 * Dims the main screen around the area the coach script points at. The overlay shows only while a
 * showcase is on and its area is known; taps inside the area go through to the view below.
 */
class ShowcaseController(
    private val showcaseView: ShowcaseView,
    private val eventsSink: (UiEvent) -> Unit,
    deviceConfiguration: DeviceConfiguration,
) : UiController<ShowcaseController.State>(deviceConfiguration) {

    @Parcelize
    data class State(
        val showcaseState: ShowcaseState,
        val showcaseArea: ShowcaseArea?,
    ) : Parcelable

    override fun extractState(state: AppState): State = State(state.showcaseState, state.showcaseArea)

    override fun doUpdateUi(oldState: State?, newState: State, localeUtils: LocaleUtils) {
        val isShowcaseOn = newState.showcaseState != ShowcaseState.NoShowcase
        // An area left over from a finished showcase is dropped, so the next one starts clean.
        if (!isShowcaseOn && newState.showcaseArea != null) {
            eventsSink(UiEvent.ShowcaseAreaChanged(null))
        }
        val area = newState.showcaseArea.takeIf { isShowcaseOn }
        showcaseView.setHighlightRect(area)
        showcaseView.visibility = if (area != null) View.VISIBLE else View.GONE
    }
}
