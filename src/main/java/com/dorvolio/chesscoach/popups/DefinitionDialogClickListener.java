/*
 * Routes clicks in the definition dialog to one of two static DefinitionDialog handlers, chosen by
 * the action code passed at construction.
 */
package com.dorvolio.chesscoach.popups;

import android.view.View;

public final class DefinitionDialogClickListener implements View.OnClickListener {
    // Selects which DefinitionDialog handler this instance dispatches to.
    public final int action;
    public final DefinitionDialog dialog;

    public DefinitionDialogClickListener(DefinitionDialog dialog, int i) {
        action = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        DefinitionDialog definitionDialog = this.dialog;
        // Only 0 selects the root handler; every other code, for example 1 or -1, goes to the
        // title handler.
        switch (i) {
            case 0:
                DefinitionDialog.onRootClick(definitionDialog, view);
                break;
            default:
                DefinitionDialog.onTitleClick(definitionDialog, view);
                break;
        }
    }
}
