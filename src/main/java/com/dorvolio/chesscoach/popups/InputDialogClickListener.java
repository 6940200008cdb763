/*
 * Routes clicks in an input dialog to confirm or cancel, passing the dialog, its PopupState.Input
 * and the clicked View to the matching static InputDialog method.
 */
package com.dorvolio.chesscoach.popups;

import android.view.View;

import com.dorvolio.chesscoach.PopupState;

public final class InputDialogClickListener implements View.OnClickListener {
    // Selects which InputDialog handler this instance dispatches to.
    public final int action;
    public final InputDialog dialog;
    public final PopupState.Input input;

    public InputDialogClickListener(InputDialog dialog, PopupState.Input input, int action) {
        this.action = action;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 confirms, and every other code cancels. A wrong code therefore discards the input
        // instead of submitting it.
        switch (action) {
            case 0:
                InputDialog.confirmInput(dialog, input, view);
                return;
            default:
                InputDialog.cancelInput(dialog, input, view);
                return;
        }
    }
}
