package com.dorvolio.chesscoach

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The popup that slides up from the bottom of the screen; at most one is shown at a time.
 */
sealed class SlideFromBottomPopupState : Parcelable {
    @Parcelize
    object SubscriptionPopup : SlideFromBottomPopupState()

    /**
     * Opened from a game screen, which is told when the popup is dismissed.
     */
    @Parcelize
    data class GameSubscriptionPopup(val gameScreenMode: GameScreenMode) : SlideFromBottomPopupState()

    @Parcelize
    data class SelectCoachPopup(val data: SelectCoachData) : SlideFromBottomPopupState()
}
