/*
 * Defers a slider update. When run, it passes the captured holder, slider and value to the
 * holder's static onSliderChangeDebounced.
 */
package com.dorvolio.chesscoach.popups;

import com.dorvolio.chesscoach.MenuElementSlider;

public final class FancyMenuSliderRunnable implements Runnable {
    public final FancyMenuAdapter.FancyMenuItemViewHolder holder;
    public final MenuElementSlider slider;
    public final float value;

    public FancyMenuSliderRunnable(FancyMenuAdapter.FancyMenuItemViewHolder holder, MenuElementSlider slider, float value) {
        this.holder = holder;
        this.slider = slider;
        this.value = value;
    }

    @Override
    public final void run() {
        // The value is fixed at construction, so each instance reports the value it was built
        // with, whenever it runs.
        FancyMenuAdapter.FancyMenuItemViewHolder.onSliderChangeDebounced(this.holder, this.slider, this.value);
    }
}
