/*
 * Routes clicks in the board-style dialog to one of seven static ChooseBoardStyleDialog handlers,
 * chosen by the action code fixed at construction. Each handler receives the dialog and the
 * clicked View, so one listener class serves the close button and every style button.
 */
package com.dorvolio.chesscoach.popups;

import android.view.View;

public final class ChooseBoardStyleClickListener implements View.OnClickListener {
    // Selects which ChooseBoardStyleDialog handler this instance dispatches to.
    public final int action;
    public final ChooseBoardStyleDialog dialog;

    public ChooseBoardStyleClickListener(ChooseBoardStyleDialog dialog, int i) {
        action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ChooseBoardStyleDialog chooseBoardStyleDialog = this.dialog;
        // Code 0 selects close, then 1 to 5 select plain, hatched, light brown, brown and green in
        // that order. Any other value, for example 6 or 42, selects grey-blue. A wrong code
        // therefore applies the grey-blue style rather than failing.
        switch (i) {
            case 0:
                ChooseBoardStyleDialog.onCloseButtonClick(chooseBoardStyleDialog, view);
                break;
            case 1:
                ChooseBoardStyleDialog.onPlainButtonClick(chooseBoardStyleDialog, view);
                break;
            case 2:
                ChooseBoardStyleDialog.onHatchedButtonClick(chooseBoardStyleDialog, view);
                break;
            case 3:
                ChooseBoardStyleDialog.onLightBrownButtonClick(chooseBoardStyleDialog, view);
                break;
            case 4:
                ChooseBoardStyleDialog.onBrownButtonClick(chooseBoardStyleDialog, view);
                break;
            case 5:
                ChooseBoardStyleDialog.onGreenButtonClick(chooseBoardStyleDialog, view);
                break;
            default:
                ChooseBoardStyleDialog.onGreyBlueButtonClick(chooseBoardStyleDialog, view);
                break;
        }
    }
}
