package com.dorvolio.chesscoach.popups;

import android.view.View;

import com.dorvolio.chesscoach.PopupState;

public final class InputDialogClickListener implements View.OnClickListener {
    // Selects which InputDialog handler this instance dispatches to.
    public final int action;
    public final InputDialog dialog;
    public final PopupState.Input input;

    public InputDialogClickListener(InputDialog dialog, PopupState.Input input, int i) {
        action = i;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        PopupState.Input input = this.input;
        InputDialog inputDialog = this.dialog;
        // 0 confirms and any other value cancels. Both handlers get the PopupState.Input captured
        // at construction, not one read at click time.
        switch (i) {
            case 0:
                InputDialog.confirmInput(inputDialog, input, view);
                return;
            default:
                InputDialog.cancelInput(inputDialog, input, view);
                return;
        }
    }
}
