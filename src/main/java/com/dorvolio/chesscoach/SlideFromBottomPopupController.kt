/*
 * Base for popup controllers; view() gives the topmost view that the host adds and animates.
 */
package com.dorvolio.chesscoach

import android.os.Parcelable
import android.view.ViewGroup

abstract class SlideFromBottomPopupController<StateT : Parcelable>(
    deviceConfiguration: DeviceConfiguration
) : UiController<StateT>(deviceConfiguration) {
    abstract fun view(): ViewGroup
}
