/*
 * Passes switch toggles in a fancy-menu row to the row holder's static onSwitchChanged, along with
 * the menu option this listener was created for, the CompoundButton and its new checked state.
 */
package com.dorvolio.chesscoach.popups;

import android.widget.CompoundButton;

import com.dorvolio.chesscoach.FancyMenuOption;

public final class FancyMenuCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FancyMenuAdapter.FancyMenuItemViewHolder holder;
    public final FancyMenuOption option;

    public FancyMenuCheckedListener(FancyMenuAdapter.FancyMenuItemViewHolder holder, FancyMenuOption option) {
        this.holder = holder;
        this.option = option;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FancyMenuAdapter.FancyMenuItemViewHolder fancyMenuItemViewHolder = this.holder;
        // The option is fixed at construction, so each listener reports changes for the option it
        // was built with.
        FancyMenuAdapter.FancyMenuItemViewHolder.onSwitchChanged(fancyMenuItemViewHolder, this.option, compoundButton, z);
    }
}
