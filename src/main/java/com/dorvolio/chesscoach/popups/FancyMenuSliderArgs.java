/*
 * Pairs a fancy-menu view holder with a slider element; the class only stores the two references
 * and has no behaviour.
 */
package com.dorvolio.chesscoach.popups;

import com.dorvolio.chesscoach.MenuElementSlider;

public final class FancyMenuSliderArgs {
    public final FancyMenuAdapter.FancyMenuItemViewHolder holder;
    public final MenuElementSlider slider;

    public FancyMenuSliderArgs(FancyMenuAdapter.FancyMenuItemViewHolder fancyMenuItemViewHolder, MenuElementSlider menuElementSlider) {
        this.holder = fancyMenuItemViewHolder;
        this.slider = menuElementSlider;
    }
}
