/*
 * Routes clicks in a text dialog to one of four static TextDialog handlers, chosen by the action
 * code fixed at construction. Each handler receives the dialog and the clicked View.
 */
package com.dorvolio.chesscoach.popups;

import android.view.View;

public final class TextDialogClickListener implements View.OnClickListener {
    // Selects which TextDialog handler this instance dispatches to.
    public final int action;
    public final TextDialog dialog;

    public TextDialogClickListener(TextDialog dialog, int i) {
        action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        TextDialog textDialog = this.dialog;
        // Code 0 closes, 1 closes unless a link was clicked and 2 handles a root click. Any other
        // value, for example 3 or 9, goes to the title handler.
        switch (i) {
            case 0:
                TextDialog.closeDialog(textDialog, view);
                return;
            case 1:
                TextDialog.closeUnlessLinkClicked(textDialog, view);
                return;
            case 2:
                TextDialog.onRootClicked(textDialog, view);
                return;
            default:
                TextDialog.onTitleClicked(textDialog, view);
                return;
        }
    }
}
