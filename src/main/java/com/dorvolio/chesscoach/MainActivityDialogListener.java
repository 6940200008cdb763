/*
 * Dispatches a dialog button press to one of two static MainActivity$onCreate$15 handlers, passing
 * the activity, the dialog and the pressed button index unchanged.
 */
package com.dorvolio.chesscoach;

import android.content.DialogInterface;

public final class MainActivityDialogListener implements DialogInterface.OnClickListener {
    // Selects which dialog action is performed.
    public final int type;
    public final MainActivity activity;

    public MainActivityDialogListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only type 0 goes to openGooglePlayOnClick; any other value, not just 1, goes to
        // finishActivityOnClick.
        switch (this.type) {
            case 0:
                MainActivity$onCreate$15.openGooglePlayOnClick(this.activity, dialog, which);
                return;
            default:
                MainActivity$onCreate$15.finishActivityOnClick(this.activity, dialog, which);
                return;
        }

    }
}
