/*
 * Relays a cancel event to either a fancy-menu dialog or an input dialog. The action code fixed at
 * construction decides how the stored Dialog and PopupState are cast and which static handler
 * receives them.
 */
package com.dorvolio.chesscoach.popups;

import android.content.DialogInterface;

import com.dorvolio.chesscoach.PopupState;

public final class FancyPopupCancelListener implements DialogInterface.OnCancelListener {
    // Selects which dialog's cancel handler this instance dispatches to.
    public final int action;
    public final Dialog dialog;
    public final PopupState state;

    public FancyPopupCancelListener(Dialog dialog, PopupState state, int i) {
        action = i;
        this.dialog = dialog;
        this.state = state;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.action;
        Dialog dialog = this.dialog;
        PopupState popupState = this.state;
        // The casts require action 0 to come with a FancyMenuDialog and a PopupState.FancyMenu,
        // and any other code with an InputDialog and a PopupState.Input. A mismatched pair throws
        // ClassCastException when the dialog is cancelled.
        switch (i) {
            case 0:
                FancyMenuDialog.handleCancel((FancyMenuDialog) dialog, (PopupState.FancyMenu) popupState, dialogInterface);
                break;
            default:
                InputDialog.notifyDismissed((InputDialog) dialog, (PopupState.Input) popupState, dialogInterface);
                break;
        }
    }
}
