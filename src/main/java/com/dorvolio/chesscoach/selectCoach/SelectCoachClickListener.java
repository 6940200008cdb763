/*
 * Routes a click in the select-coach dialog to one of two static handlers on SelectCoachDialog,
 * chosen by the actionId fixed at construction, so one listener class serves both the background
 * and the close button.
 */
package com.dorvolio.chesscoach.selectCoach;

import android.view.View;

public final class SelectCoachClickListener implements View.OnClickListener {

    // 0 handles the background click, any other value the close button click.
    public final int actionId;
    public final SelectCoachDialog dialog;

    public SelectCoachClickListener(SelectCoachDialog selectCoachDialog, int i) {
        this.actionId = i;
        this.dialog = selectCoachDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                SelectCoachDialog.onBackgroundClick(this.dialog, view);
                return;
            default:
                SelectCoachDialog.onCloseButtonClick(this.dialog, view);
                return;
        }
    }
}
